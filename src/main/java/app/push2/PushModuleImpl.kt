/*
 * Implements the push module on top of PushRepository, forwarding channel, enable and reload calls
 * and exposing its flows. It also posts push notifications itself. Channel toggles run
 * asynchronously in a PausingScope and are tracked after the repository update. showNotification
 * may block while Glide loads an optional large image, and it releases the Glide request once the
 * notification is posted.
 */
package app.push2

import android.content.Context
import android.graphics.Bitmap
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.theme.resolveColor
import app.coroutines.launchDeferredWithDefaults
import app.events2.SettingsPushChangedEvent
import app.notification.NotificationChannelId
import tracking.TrackingModule
import app.notification2.openNotificationSettings
import app.pausing.PausingScope
import app.push.PushNotification
import com.bumptech.glide.Glide
import com.bumptech.glide.request.FutureTarget
import de.schwabo.newsapp.R
import flowext.unwrap
import kotlinx.coroutines.flow.Flow

internal class PushModuleImpl(
    private val context: Context,
    private val pushRepository: repository.PushRepository,
    private val trackingModule: TrackingModule,
) : app.push.api.PushModule {
    override fun setUserNotificationChannelEnabled(
        channel: app.notification.NotificationChannel2,
        isEnabled: Boolean,
    ) {
        // The repository update runs first inside the coroutine, so the settings event is tracked
        // only after that call has returned.
        notificationHelper.launchDeferredWithDefaults(notificationHelper.coroutineContext) {
            pushRepository.setUserNotificationChannelEnabled(NotificationChannelId(channel.id), isEnabled)
            trackingModule.trackEvent(SettingsPushChangedEvent(isEnabled, channel.name))
        }
    }

    override fun setNotificationTag(tag: NotificationChannelId?) {
        // A null tag passes a null channel id; otherwise the id value is converted to its string
        // form.
        context.openNotificationSettings(channelId = tag?.let { it.value.toString() })
    }

    override fun clearAll(){
        pushRepository.clearAll()
    }
    override fun setPushEnabled(isEnabled: Boolean) {
        pushRepository.setEnabled(isEnabled)
    }

    /**
     * This flow is obtained once, when the instance is constructed, so every reader gets the same
     * flow object.
     */
    val notificationChannelsFlow: Flow<app.content.InclusiveState<app.push.model.ChannelList>> = pushRepository.notificationChannelsFlow()


    /**
     * This exposes the unwrapped values, while observePushState returns channels() as it is.
     */
    override val settingsFlow = pushRepository.channels().unwrap()

    override fun observePushState() = pushRepository.channels()

    override fun pushState() = pushRepository.channelEnabled()

    override fun reload() = pushRepository.refresh()

    /**
     * The notification id is notification.hashCode(), so a later notification with the same hash
     * replaces the one shown instead of adding another.
     */
    override fun showNotification(notification: PushNotification) {

        // Wrapping the context in the application's manifest theme lets the brand colour attribute
        // resolve to that theme's value.
        val themeResId = this@PushModuleImpl.context.applicationInfo.theme
        val themeContext = ContextThemeWrapper(this@PushModuleImpl.context, themeResId)
        val appTheme = themeContext.theme
        var imageTarget: FutureTarget<Bitmap>? = null

        NotificationCompat.Builder(
            context,
            notification.channelId
        ).apply {
            setSmallIcon(R.drawable.ic_notification)
            setContentTitle(notification.title)
            color = appTheme.resolveColor(R.attr.oneColorBrand1)
            setContentText(notification.message)
            setStyle(NotificationCompat.BigTextStyle())
            priority = NotificationCompat.PRIORITY_HIGH
            setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            setContentIntent(notification.pendingIntent)
            setAutoCancel(true)

            // Null or blank image URLs skip the load entirely, leaving the notification without a
            // large icon.
            notification.imageUrl?.takeUnless { it.isBlank() }?.let { imageUrl ->
                val target = Glide.with(this@PushModuleImpl.context)
                    .asBitmap()
                    .load(imageUrl)
                    .submit()

                try {
                    // get() blocks the current thread until Glide delivers the bitmap. Any
                    // exception is caught, and the notification is still posted without the large
                    // icon.
                    setLargeIcon(target.get())
                } catch (exception: Exception) {
                    // caller lookup for diagnostics; the result is not used further
                    Exception()
                        .stackTrace
                        .firstOrNull { it.className == PushModuleImpl::class.java.name }
                        ?.methodName
                }

                // The request is cleared once the notification has been posted.
                imageTarget = target
            }
        }
            .let { builder ->
                NotificationManagerCompat.from(this@PushModuleImpl.context)
                    .notify(notification.hashCode(), builder.build())
                // The request is cleared only after build() and notify(), because the built
                // notification already holds the bitmap.
                imageTarget?.let { Glide.with(this@PushModuleImpl.context).clear(it) }
            }
    }

    private val notificationHelper = PausingScope()

    companion object {
        // This is the key under which push JSON travels in an Intent; PushIntentHandler reads it
        // and then removes it.
        const val INTENT_EXTRA_PUSH_PAYLOAD = "push_payload_json"
    }
}
