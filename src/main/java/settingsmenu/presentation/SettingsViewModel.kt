/*
 * Builds the settings screen list from the login-state stream and turns taps, redirect URLs and
 * article references into actions. settingsFlow wraps the deduplicated subscription states in a
 * custom Flow whose collector rebuilds every section for each new state and sends the flattened
 * list downstream. Entry taps launch in viewModelScope and dispatch by item type to action objects
 * that receive this view model, and events is the read-only view of eventChannel for the UI.
 */
package settingsmenu.presentation

import app.config2.BuildMetadata
import app.content.ArticleReference
import app.intent.toNavigationAction
import app.source.ContentSource
import app.subscription.LoginState
import app.subscription.LoginState.LoggedIn
import app.settingsmenu.ConsentRepository
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import login.LoginRepository
import login.SubscriptionFlow
import login.viewmodel.LoginHandlerViewModel
import navigation.HttpClient
import settings.ui.SettingsEvent
import settingsmenu.presentation.SettingsItem.GroupHeader
import settingsmenu.presentation.SettingsItem.GroupHeader.GroupHeaderType
import settingsmenu.presentation.SettingsItem.SettingsEntry
import settingsmenu.presentation.SettingsItem.SettingsEntry.Account
import settingsmenu.presentation.SettingsItem.Version
import tracking.TrackingModule

class SettingsViewModel(
    val navigationModule: HttpClient,
    val loginModule: LoginRepository,
    val trackingModule: TrackingModule,
    val configModule: ContentSource,
    val contactInfoProvider: ConsentRepository,
    val buildMetadata: BuildMetadata
) : LoginHandlerViewModel() {

  // Settings sections, rebuilt whenever the login state changes.
  val settingsFlow: Flow<List<SettingsItem>> =
      loginModule.getSubscriptionStates().let { states ->
        MappedSettingsFlow(SubscriptionFlow(states).distinctUntilChanged(), this)
      }

  /**
   * Created with default settings, so there is no replay: an event emitted while nothing collects
   * events is not kept for a later subscriber.
   */
  internal val eventChannel = MutableSharedFlow<SettingsEvent>()
  val events: SharedFlow<SettingsEvent> = eventChannel

  /**
   * Puts the group's header in front of its items, so every section list starts with its
   * GroupHeader.
   */
  private fun createSection(header: GroupHeaderType, vararg items: SettingsItem): List<SettingsItem> {
    return listOf(GroupHeader(type = header), *items)
  }

  /**
   * Suspends until the history flow emits, returns only that first value and stops collecting; an
   * empty flow makes first() throw NoSuchElementException.
   */
  suspend fun fetchConfig() = configModule.getHistory().first()

  /** A tap on an account or simple entry; title is the entry's shown text. */
  fun onEntryClicked(item: SettingsItem, title: String) = viewModelScope.launch {
    // Account and simple entries run their action inside the launched coroutine; any other item,
    // such as a header or the version row, does nothing.
    when (item) {
      is Account -> ToggleAccountAction(this@SettingsViewModel)()
      is SettingsEntry.Simple -> SimpleEntryClickAction(item.type, this@SettingsViewModel, title)()
      else -> Unit
    }
  }

  /**
   * Builds a new action for each URL and suspends until that action finishes.
   */
  suspend fun handleRedirectUrl(url: String) = HandleRedirectUrlAction(this, url)()

  fun navigateTo(source: String, reference: ArticleReference?) {
    // Only web references receive the source string; other references convert without it, and a
    // null reference gives a null request that is still passed to navigate.
    val navRequest = when (reference) {
      is ArticleReference.WebReference -> reference.toNavigationAction(source)
      else -> reference?.toNavigationAction()
    }
    navigationModule.navigate(navRequest)
  }

  /**
   * Cold flow: each collect subscribes to states again and maps every login state to a complete
   * settings list.
   */
  private class MappedSettingsFlow(
      val states: Flow<LoginState>,
      val viewModel: SettingsViewModel
  ) : Flow<List<SettingsItem>> {
    override suspend fun collect(collector: FlowCollector<List<SettingsItem>>) {
      states.collect(MappedSettingsCollector(collector, viewModel))
    }

    /**
     * Generic over T but casts each value to LoginState, so any other value makes emit throw
     * ClassCastException.
     */
    private class MappedSettingsCollector<T>(
        val collector: FlowCollector<List<SettingsItem>>,
        val viewModel: SettingsViewModel
    ) : FlowCollector<T> {
      override suspend fun emit(state: T) {
        val loginState = state as LoginState
        // Each section is its own list, with null for the debug-only section in other builds;
        // listOfNotNull drops that null and flatten joins the rest in order. isLoggedIn is true
        // only for LoggedIn with a non-empty username, so LoggedIn with "" gives false while
        // userName is still "", and any other state gives false with a null userName.
        val settingsList = listOfNotNull(
            viewModel.createSection(
                header = GroupHeaderType.AccountHeader,
                Account(
                    isLoggedIn = (loginState as? LoggedIn)?.username?.isNotEmpty()?.let { it == true }
                        ?: false,
                    userName = (loginState as? LoggedIn)?.username
                )
            ),
            viewModel.createSection(
                header = GroupHeaderType.SupportHeader,
                SettingsEntry.Simple(type = SettingsEntry.Simple.SimpleEntryType.FontSizeType),
                SettingsEntry.Simple(type = SettingsEntry.Simple.SimpleEntryType.DarkModeType),
                SettingsEntry.Simple(type = SettingsEntry.Simple.SimpleEntryType.PushNotificationsType)
            ),
            viewModel.createSection(
                header = GroupHeaderType.GeneralHeader,
                SettingsEntry.Simple(type = SettingsEntry.Simple.SimpleEntryType.PrivacyPolicyType),
                SettingsEntry.Simple(type = SettingsEntry.Simple.SimpleEntryType.PrivacySettingsType),
                SettingsEntry.Simple(type = SettingsEntry.Simple.SimpleEntryType.LegalType)
            ),
            viewModel.createSection(
                header = GroupHeaderType.DisplayHeader,
                SettingsEntry.Simple(type = SettingsEntry.Simple.SimpleEntryType.HelpType),
                SettingsEntry.Simple(type = SettingsEntry.Simple.SimpleEntryType.OnboardingType),
                SettingsEntry.Simple(type = SettingsEntry.Simple.SimpleEntryType.RateAppType),
                SettingsEntry.Simple(type = SettingsEntry.Simple.SimpleEntryType.ContactType),
                SettingsEntry.Simple(type = SettingsEntry.Simple.SimpleEntryType.DeleteAccountType),
                SettingsEntry.Simple(type = SettingsEntry.Simple.SimpleEntryType.ManageSubscriptionType)
            ),
            if (viewModel.buildMetadata.isDebugBuild) viewModel.createSection(
                header = GroupHeaderType.PrivacyHeader,
                SettingsEntry.Simple(type = SettingsEntry.Simple.SimpleEntryType.DevSettingsType)
            )
            else
              null,
            listOf(
                Version(
                    // Core version, then optional "-preRelease" and "+buildMetadata" parts
                    versionName = viewModel.buildMetadata.appVersion.run {
                      // For core 1.2.3, preRelease beta and buildMetadata 45 this gives
                      // 1.2.3-beta+45; a null part is dropped along with its sign, giving 1.2.3+45
                      // when preRelease is null.
                      listOfNotNull(
                          coreVersion(),
                          preRelease?.run { "-$this" },
                          buildMetadata?.run { "+$this" }
                      ).joinToString(separator = "")
                    }
                )
            )
        ).flatten()

        // Sends one whole list per state that reaches this collector; because states are filtered
        // with distinctUntilChanged, a repeated consecutive state rebuilds nothing.
        collector.emit(settingsList)
      }
    }
  }
}
