package app.push4

import app.notification.NotificationChannelId
import de.fenvatec.oneapp.oneapp.push.impl.data.source.model.ApiPushPayload
import tracking.TrackingMapper

/** Maps a received push's JSON payload onto the app's model; the body is the message. */
fun ApiPushPayload.toPushPayload(): PushPayload = PushPayload(
    pushChannelIds = pushChannelIds.map { NotificationChannelId(it) },
    title = title,
    message = body,
    imageUrl = image,
    reference = reference?.toReference(),
    tracking = tracking?.let { TrackingMapper.toTracking(it) },
)
