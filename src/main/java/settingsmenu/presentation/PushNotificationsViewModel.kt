/*
 * Turns the push module's observed state into one screen state that starts as Idle and is shared
 * while collected, and derives a loading flag and an optional error from it.
 */
package settingsmenu.presentation

import androidx.lifecycle.viewModelScope
import androidx.lifecycle.ViewModel
import app.push.api.PushModule
import app.content.ErrorModel
import app.content.Optional.Just
import flow.SharingStartedPolicies
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class PushNotificationsViewModel(
    val pushModule: PushModule,
) : ViewModel() {
    val state: StateFlow<PushState> = pushModule.observePushState().map {
        val settings = it.data
        val error = it.getError()
        // Order matters: loading wins over an error or data, and an error wins over data; anything
        // else, such as absent data, becomes Idle.
        when {
            it.isLoading -> PushState.Enabled
            error != null -> PushState.Failed(ErrorModel.DEFAULT_FACTORY.create(error))
            settings is Just -> {
                val masterSwitchOn = settings.value.globalSettings.remote
                // With the master switch off, a Placeholder leads the list. Example: master on
                // with channels A (push on, local off) and B (push off) gives A Enabled, B
                // Disabled, then a plain row for B; master off gives Placeholder, A Disabled, B
                // Disabled.
                PushState.Loaded(
                    items = (if (masterSwitchOn) listOf<ListItem>() else listOf(ListItem.PlainListItem.Placeholder)) +
                        settings.value.channelSettings.flatMap { channelSettings ->
                            listOf(
                                ListItem.StatefulChannelItem(
                                    channel = channelSettings.channel,
                                    state = when {
                                        // A channel is Disabled if either switch is off; otherwise
                                        // its local flag marks it Paused.
                                        !(masterSwitchOn && channelSettings.push) -> ListItem.StatefulChannelItem.ChannelState.Active.Disabled
                                        else -> if (channelSettings.local) ListItem.StatefulChannelItem.ChannelState.Paused else ListItem.StatefulChannelItem.ChannelState.Active.Enabled
                                    },
                                ),
                            ) + if (masterSwitchOn && !channelSettings.push) listOf(ListItem.PlainListItem.ChannelItem(channelSettings.channel)) else listOf()
                        },
                )
            }
            else -> PushState.Idle
        }
    }.stateIn(
        viewModelScope,
        SharingStartedPolicies.withDefaultTimeout(),
        PushState.Idle,
    )

    /**
     * True only while the push state is loading.
     */
    val enabledState: Flow<Boolean> = state.map { it is PushState.Enabled }

    val errorState: Flow<ErrorModel?> = state.map { (it as? PushState.Failed)?.error }
}
