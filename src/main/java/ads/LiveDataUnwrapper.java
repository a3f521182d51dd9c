/*
 * Transformer that only casts its input to SignalResult and returns it unchanged.
 */
package ads;

public final class LiveDataUnwrapper implements Transformer {
    public static final LiveDataUnwrapper INSTANCE = new LiveDataUnwrapper();

    @Override
    public final Object apply(Object obj) {
        return (SignalResult) obj;
    }
}
