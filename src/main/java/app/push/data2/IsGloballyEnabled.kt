/*
 * Reports whether the app's notifications are enabled, read through the data source's context.
 */
package app.push.data2

import app.notification2.isNotificationsEnabled
import de.fenvatec.oneapp.oneapp.push.impl.data.source.impl.SystemNotificationSettingsDataSourceImpl

internal fun SystemNotificationSettingsDataSourceImpl.isGloballyEnabled(): Boolean =
    context.isNotificationsEnabled()
