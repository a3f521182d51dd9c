/*
 * Models the rows of a settings screen as a closed hierarchy of group headers, entries and a
 * version row, so code that branches on SettingsItem can see every case. Account entries pick
 * their label from the login flag alone, while each simple entry type is a singleton carrying a
 * fixed title string and an optional icon drawable. The title resource also serves as the value
 * tracked when a simple entry is clicked.
 */
package settingsmenu.presentation

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import de.schwabo.newsapp.R

sealed class SettingsItem {
    /**
     * Section header row; each header type is an object, so one instance exists per section and
     * equality is by identity.
     */
    data class GroupHeader(val type: GroupHeaderType) : SettingsItem() {
        sealed class GroupHeaderType {
            object AccountHeader : GroupHeaderType()
            object SupportHeader : GroupHeaderType()
            object PrivacyHeader : GroupHeaderType()
            object GeneralHeader : GroupHeaderType()
            object DisplayHeader : GroupHeaderType()
        }
    }

    sealed class SettingsEntry : SettingsItem() {
        /**
         * userName is not read in this class; the label below depends only on isLoggedIn.
         */
        data class Account(val isLoggedIn: Boolean, val userName: String?) : SettingsEntry() {
            /**
             * The get: target annotates the getter, since the property is computed with no backing
             * field; isLoggedIn true gives the logout string, false the login string.
             */
            @get:StringRes
            val labelRes: Int
                get() =
                    if (isLoggedIn) R.string.settings_account_logout else R.string.settings_account_login
        }

        data class Simple(val type: SimpleEntryType) : SettingsEntry() {
            /**
             * A null iconRes marks an entry without an icon, as PrivacyPolicyType,
             * PrivacySettingsType and LegalType declare.
             */
            sealed class SimpleEntryType(@StringRes val titleRes: Int, @DrawableRes val iconRes: Int?) {
                object FontSizeType : SimpleEntryType(
                    R.string.settings_font_size, R.drawable.shared_ic_font_size
                )
                object DarkModeType : SimpleEntryType(
                    R.string.settings_dark_mode, R.drawable.shared_ic_dark_mode
                )
                object PushNotificationsType : SimpleEntryType(
                    R.string.settings_push_notifications, R.drawable.shared_ic_notifications
                )
                object HelpType : SimpleEntryType(
                    R.string.settings_help, R.drawable.shared_ic_help
                )
                object OnboardingType : SimpleEntryType(
                    R.string.settings_onboarding, R.drawable.shared_ic_onboarding
                )
                object RateAppType : SimpleEntryType(
                    R.string.settings_rate_app, R.drawable.shared_ic_rate_app
                )
                object ContactType : SimpleEntryType(
                    R.string.settings_contact, R.drawable.shared_ic_contact
                )
                object DeleteAccountType : SimpleEntryType(
                    R.string.settings_delete_account, R.drawable.ic_person_delete
                )
                object PrivacyPolicyType : SimpleEntryType(
                    R.string.settings_privacy_policy, null
                )
                object PrivacySettingsType : SimpleEntryType(
                    R.string.settings_privacy_settings, null
                )
                object ManageSubscriptionType : SimpleEntryType(
                    R.string.settings_manage_subscription, R.drawable.ic_manage_subscription
                )
                object LegalType : SimpleEntryType(
                    R.string.settings_legal, null
                )
                object DevSettingsType : SimpleEntryType(
                    R.string.settings_dev_settings, R.drawable.shared_ic_unicorn
                )
            }
        }
    }
    data class Version(val versionName: String) : SettingsItem()

}
