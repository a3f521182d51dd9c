/*
 * Closed set of one-off actions that the settings screen fragment reacts to, each a singleton
 * object.
 */
package settings.ui

sealed class SettingsEvent {
    object ShowActionError : SettingsEvent()
    object OpenDarkModeDialog : SettingsEvent()
    object OpenPushNotifications : SettingsEvent()
    object OpenDevSettings : SettingsEvent()
}
