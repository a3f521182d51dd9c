/*
 * Privacy settings passed to a session, each carrying a lowercase label.
 */
package app.events3;

public enum PrivacyType {
    ACK("ack"),
    LIN("lin"),
    PIO("pio");

    public final String privacyType;

    private PrivacyType(String mode) {
        privacyType = mode;
    }

}
