/*
 * Transformer used as an error callback that logs and returns null, with the kind choosing how the
 * target is interpreted.
 */
package ads;

public final class ErrorLogger implements Transformer {
    public final Object target;
    public final int kind;

    public ErrorLogger(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object apply(Object obj) {
        // With kind 0 the target must be a String naming the adapter; with any other kind it must
        // be an AttestationSignalSource whose reporter receives the exception.
        if (this.kind != 0) {
            ((AttestationSignalSource) this.target).errorReporter.report((Exception) obj, "AttestationTokenSignal");
            return null;
        }
        DebugLogger.debug("Error calling adapter: " + ((String) this.target));
        return null;
    }
}
