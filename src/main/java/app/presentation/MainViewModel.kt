/*
 * On creation, reports three user properties to tracking: login status, subscription status and
 * dark mode. Each is read as a one-off value.
 */
package app.presentation

import androidx.lifecycle.ViewModel
import app.display.SettingsRepository
import app.events2.DarkModeProperty
import app.events2.LoginStatusEvent
import app.events2.SubscriptionStatusEvent
import app.pausing.PausingScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import login.LoggedInFlow
import login.LoginRepository
import navigation.HttpClient
import text.TabGraphList
import tracking.TrackingModule

class MainViewModel(
    val config: TabGraphList,
    val trackingModule: TrackingModule,
    val loginModule: LoginRepository,
    val themeProvider: SettingsRepository,
    val navigationModule: HttpClient
) : ViewModel() {

    var pendingCount = 0
        private set
    var selectedTabId = 0

    init {
        val scope = PausingScope()
        // The events are tracked in sequence, and each waits for its source's first emission, so a
        // source that never emits holds back the events after it.
        scope.launch {
            trackingModule.track(LoginStatusEvent(LoggedInFlow(loginModule.getSubscriptionStates()).first()))

            trackingModule.track(SubscriptionStatusEvent(loginModule.hasActiveSubscriptions()))

            trackingModule.track(DarkModeProperty(themeProvider.observeBoolean().first()))
        }
        scope.launch(scope.mainDispatcher) {
        }
    }

}
