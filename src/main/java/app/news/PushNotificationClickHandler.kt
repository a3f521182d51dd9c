package app.news

import app.notification.NotificationChannelId
import settingsmenu.presentation.ListItem
import settingsmenu.presentation.PushNotificationsViewModel

public class PushNotificationClickHandler(
  private val viewModel: PushNotificationsViewModel,
) : (ListItem) -> Unit {
  override fun invoke(item: ListItem): Unit {
    return when (item) {
      is ListItem.StatefulChannelItem -> {
        // States without a toggle target leave the channel untouched.
        val enabled: Boolean? = when (item.state) {
          // Paused is a channel the user subscribed to: a tap unsubscribes it, and one on
          // Active.Enabled subscribes; every other state yields null.
          ListItem.StatefulChannelItem.ChannelState.Paused -> false
          ListItem.StatefulChannelItem.ChannelState.Active.Enabled -> true
          else -> null
        }
  
        if (enabled == null) Unit else viewModel.pushModule.setUserNotificationChannelEnabled(item.channel, enabled)
      }
      // A placeholder has no channel, so settings open with a null id.
      ListItem.PlainListItem.Placeholder -> {
        viewModel.pushModule.setNotificationTag(null)
      }
      is ListItem.PlainListItem.ChannelItem -> {
        // The channel's id is passed, so settings open for that channel.
        viewModel.pushModule.setNotificationTag(NotificationChannelId(item.channel.id))
      }
    }
  }
}
