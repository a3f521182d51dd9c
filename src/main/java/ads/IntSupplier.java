/*
 * Listener whose get returns the current CountFlag value cast to int. Callers share the single
 * INSTANCE, and DEFAULT_SUPPLIER is an IndexedSupplier built with index 0.
 */
package ads;

import flags.CoroutineDispatcher;
import flags.Dispatchers;
import flags.Listener;
import flagvalues.CountFlag;

public final class IntSupplier implements Listener {
    public static final IndexedSupplier DEFAULT_SUPPLIER = new IndexedSupplier(0);
    public static final IntSupplier INSTANCE = new IntSupplier();

    @Override
    public final Object get() {
        CoroutineDispatcher coroutineDispatcher = Dispatchers.shared;
        return (int) CountFlag.INSTANCE.get().value();
    }
}
