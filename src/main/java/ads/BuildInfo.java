package ads;

/**
 * Build values that the tracking SDK copy (app/events3) reads: the level from which it logs
 * (android.util.Log levels) and the version code of the SDK.
 */
public final class BuildInfo {
    public static int logLevel = android.util.Log.WARN;
    public static int code = 1;

    private BuildInfo() {
    }
}
