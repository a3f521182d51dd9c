package installation;

/** The tracking SDK's installation id, read once per process from its file (null until then). */
public final class InstallationId {
    public static String value;

    private InstallationId() {
    }
}
