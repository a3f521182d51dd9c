package app.events3;

public final class SdkDefaults {
    /**
     * Stores the enum constant's name, so renaming LIN changes this string.
     */
    public static final String platformName = PrivacyType.LIN.name();
    /** Device ids are sent beside the advertising id; each session start turns this off. */
    public static boolean deviceIdsEnabled = false;
}
