package settingsmenu.presentation

import app.subscription.LoginState
import kotlinx.coroutines.flow.first
import settings.ui.SettingsEvent

internal class ToggleAccountAction(private val viewModel: SettingsViewModel) {

    /**
     *  Account link clicked, depending on the current login state:
     *  - For LoggedIn and LoginUnknown -> handled by the login module
     *  - For any other state -> Show action error
     */
    suspend operator fun invoke() {
        // Acts on a single snapshot: first() suspends until subscriptionStates emits, then stops
        // collecting.
        when (val loginState = viewModel.loginModule.getSubscriptionStates().first().loginState) {
            is LoginState.LoggedIn -> viewModel.loginModule.logout()
            is LoginState.LoginUnknown -> viewModel.loginModule.login()
            else -> viewModel.eventChannel.emit(SettingsEvent.ShowActionError)
        }
    }
}
