/*
 * Models the rows of the push notification settings list: plain rows, which are a channel without
 * state or a placeholder, and channel rows that carry a push state.
 */
package settingsmenu.presentation

import app.notification.NotificationChannel2

sealed class ListItem {
    sealed class PlainListItem : ListItem() {
        data class ChannelItem(val channel: NotificationChannel2) : PlainListItem() {
            override fun toString(): String = "Channel(channel=$channel)"
        }

        object Placeholder : PlainListItem()
    }

    /** Channel with its push notification state */
    data class StatefulChannelItem(
        val channel: NotificationChannel2,
        val state: ChannelState,
    ) : ListItem() {
        override fun toString(): String = "Channel(channel=$channel, state=$state)"

        sealed class ChannelState {
            object Paused : ChannelState()

            /**
             * Disabled and Enabled share Active, so a check for Active matches both of them but
             * not Paused.
             */
            sealed class Active : ChannelState() {
                object Disabled : Active()

                object Enabled : Active()
            }
        }
    }
}
