/*
 * Callbacks the notifier tasks invoke with the Application on the tracking thread.
 */
package app.events3;

import android.content.Context;

public interface SessionListener {
    void onBackground(Context context);
    void onForeground(Context context);
    void onInit(Context context);
}
