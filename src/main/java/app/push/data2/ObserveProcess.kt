/*
 * Adds a new MyLifecycleObserver to the process-wide lifecycle, so each call adds one more
 * observer.
 */
package app.push.data2

import androidx.lifecycle.ProcessLifecycleOwner
import de.fenvatec.oneapp.oneapp.push.impl.data.source.impl.SystemNotificationSettingsDataSourceImpl

internal fun SystemNotificationSettingsDataSourceImpl.observeProcess() {
    ProcessLifecycleOwner.get().lifecycle.addObserver(MyLifecycleObserver())
}
