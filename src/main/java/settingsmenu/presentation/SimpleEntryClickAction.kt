/*
 * Carries out the response to a tap on one simple settings entry. Each entry type either navigates
 * through the navigation module, emits a one-off SettingsEvent for the UI, or opens a web
 * reference via navigateTo, mostly taken from the config fetched at tap time. Once the chosen
 * branch returns, a click event keyed by the entry's title resource is tracked, so entries that
 * only show an error are tracked too.
 */
package settingsmenu.presentation

import app.config2.SourcePoint
import app.content.ArticleReference
import app.events2.SettingsBtnClickedEvent
import app.intent.Cancel
import app.intent.Dismiss
import app.intent.Retry
import app.intent.SendEmail
import app.intent.Settings2
import kotlinx.coroutines.flow.first
import settings.ui.SettingsEvent
import settingsmenu.presentation.SettingsItem.SettingsEntry.Simple.SimpleEntryType

internal class SimpleEntryClickAction(
    private val entryType: SimpleEntryType,
    private val viewModel: SettingsViewModel,
    private val savedText: String
) {
    suspend operator fun invoke() {
        when (entryType) {
            is SimpleEntryType.FontSizeType -> {
                viewModel.navigationModule.navigate(Settings2)
            }

            is SimpleEntryType.DarkModeType -> {
                viewModel.eventChannel.emit(SettingsEvent.OpenDarkModeDialog)
            }

            is SimpleEntryType.PushNotificationsType -> {
                viewModel.eventChannel.emit(SettingsEvent.OpenPushNotifications)
            }

            is SimpleEntryType.RateAppType -> {
                viewModel.navigationModule.navigate(Dismiss)
            }

            is SimpleEntryType.ContactType -> {
                // A blank address, empty or whitespace only, shows an error instead of the email
                // composer; subject and body are read only when an address exists.
                val emailAddress = viewModel.contactInfoProvider.getEmail()
                if (emailAddress.isBlank()) {
                    viewModel.eventChannel.emit(SettingsEvent.ShowActionError)
                } else {
                    val emailSubject = viewModel.contactInfoProvider.getSubject()
                    val emailBody = viewModel.contactInfoProvider.getText()
                    viewModel.navigationModule.navigate(SendEmail(emailAddress,emailSubject,emailBody))
                }
            }

            is SimpleEntryType.DeleteAccountType -> {
                // The cast requires accountDeletion to be a WebReference at run time; any other
                // value throws here and the tracking call below is not reached.
                viewModel.navigateTo(savedText, viewModel.fetchConfig().accountDeletion as ArticleReference.WebReference)
            }

            is SimpleEntryType.PrivacySettingsType -> {
                // first() takes only the current progress value; DEFAULT shows an error and any
                // other value navigates with Retry.
                when (viewModel.configModule.getProgress().first()) {
                    SourcePoint.DEFAULT -> {
                        viewModel.eventChannel.emit(SettingsEvent.ShowActionError)
                    }

                    else -> viewModel.navigationModule.navigate(Retry)
                }
            }

            is SimpleEntryType.PrivacyPolicyType -> {
                viewModel.navigateTo(savedText, viewModel.fetchConfig().privacy)
            }

            is SimpleEntryType.HelpType -> {
                viewModel.navigateTo(savedText, viewModel.fetchConfig().help)
            }

            is SimpleEntryType.OnboardingType -> {
                viewModel.navigationModule.navigate(Cancel)
            }

            is SimpleEntryType.LegalType -> {
                viewModel.navigateTo(savedText, viewModel.fetchConfig().legal)
            }

            is SimpleEntryType.DevSettingsType -> {
                viewModel.eventChannel.emit(SettingsEvent.OpenDevSettings)
            }

            is SimpleEntryType.ManageSubscriptionType -> {
                // Unlike the other web pages, this reference comes from build metadata rather than
                // fetched config and is marked trusted.
                viewModel.navigateTo(savedText, ArticleReference.WebReference(viewModel.buildMetadata.subscriptionUrl, isTrusted = true))
            }
        }
        viewModel.trackingModule.track(SettingsBtnClickedEvent(entryType.titleRes))
    }
}
