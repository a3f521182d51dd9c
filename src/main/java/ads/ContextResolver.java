/*
 * Wraps a Context so each resolveValue call reads through ContextValues.read, with nothing cached
 * between calls.
 */
package ads;

import android.content.Context;

public final class ContextResolver implements ValueSource {

    public final Context context;

    public ContextResolver(Context context) {
        this.context = context;
    }

    @Override
    public final Object resolveValue() {
        return ContextValues.read(this.context);
    }
}
