package app.push.model

import app.notification.NotificationChannel2

/** The notification channels the push config offers, in config order. */
data class ChannelList(val channels: List<NotificationChannel2>)
