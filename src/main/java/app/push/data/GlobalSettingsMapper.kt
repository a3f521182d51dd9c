/*
 * Maps a nullable enabled flag and a remote flag into global notification settings. The remote
 * flag is copied as it is.
 */
package app.push.data

import app.push.settings.GlobalNotificationSettings

internal class GlobalSettingsMapper {
    operator fun invoke(
        enabled: Boolean?,
        value: Boolean,
    ): GlobalNotificationSettings {
        return GlobalNotificationSettings(
            status = when (enabled) {
                true -> GlobalNotificationSettings.Status.Enabled
                false -> GlobalNotificationSettings.Status.Disabled
                // Null gives Off, a third status kept apart from an explicit false, which gives
                // Disabled.
                null -> GlobalNotificationSettings.Status.Off
            },
            remote = value,
        )
    }
}
