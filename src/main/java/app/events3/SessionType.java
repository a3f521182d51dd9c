/*
 * Session kinds. state holds the bare name, while toString wraps it for log messages.
 */
package app.events3;

public enum SessionType {
    SZM("SZM"),
    OEWA("OEWA");

    public final String state;

    private SessionType(String state) {
        this.state = state;
    }

    public String toString() {
        return "IOLSessionType{state='" + this.state + '\'' + '}';
    }

}
