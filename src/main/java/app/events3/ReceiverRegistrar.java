/*
 * Contract for receivers that register and unregister themselves with a Context.
 */
package app.events3;

import android.content.Context;

public interface ReceiverRegistrar {
    void register(Context context);

    void unregister(Context context);
}
