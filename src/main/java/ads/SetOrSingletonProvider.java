/*
 * Provider whose kind chooses the output. Kind 0 yields a one-element set pairing an
 * AdEventHandler with the background executor. Any other kind yields a single pair of an
 * AppEventHandler with the main executor. The source field is stored but not read here.
 */
package ads;

import java.util.Collections;
import java.util.Set;

public final class SetOrSingletonProvider implements ExtendedProvider {
    public final Provider delegate;
    public final int kind;
    public final Object source;

    public SetOrSingletonProvider(Object obj, Provider delegate, int kind) {
        this.kind = kind;
        this.source = obj;
        this.delegate = delegate;
    }

    @Override
    public final Object get() {
        int i = this.kind;
        // The delegate's result is cast to a different handler type per kind, so the delegate must
        // match the kind.
        if (i != 0) {
            return new ListenerPair((AppEventHandler) this.delegate.get(), AdExecutors.main);
        }
        Set singleton = Collections.singleton(new ListenerPair((AdEventHandler) this.delegate.get(), AdExecutors.background));
        Checks.checkNotNull(singleton);
        return singleton;
    }
}
