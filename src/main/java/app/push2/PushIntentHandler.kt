/*
 * Turns an Intent carrying push JSON into a navigation result. The extra is parsed into
 * ApiPushPayload through the ApiService. A parsed payload marks the session, tracks an open event
 * and yields its reference.
 */
package app.push2

import android.content.Intent
import app.content.valueOrNull
import app.events2.PushOpenedEvent
import app.push4.toPushPayload
import navigation.IntentHandler
import de.fenvatec.oneapp.oneapp.push.impl.data.source.model.ApiPushPayload

internal class PushIntentHandler(
    private val sessionHandler: app.tracking.SessionHandler,
    private val trackingModule: tracking.TrackingModule,
    private val jsonConverter: api.fallback.ApiService,
) : IntentHandler {

    override fun handleIntent(intent: Intent): IntentHandler.HandleResult {
        return jsonConverter.run {
            val json = intent.getStringExtra(PushModuleImpl.INTENT_EXTRA_PUSH_PAYLOAD)

            // The extra is removed right after reading, so handling the same Intent again finds no
            // JSON and returns Unhandled.
            intent.removeExtra(PushModuleImpl.INTENT_EXTRA_PUSH_PAYLOAD)

            json?.let { fetchTyped(ApiPushPayload::class, it).valueOrNull() }
        }

            ?.toPushPayload()
            ?.let { pushPayload ->
                sessionHandler.onPushOpened()
                trackingModule.trackEvent(PushOpenedEvent(pushPayload.tracking))

                // A payload without a reference is still counted as opened and tracked, but the
                // call returns Unhandled.
                pushPayload.reference?.let { IntentHandler.HandleResult.Handled(it) }
            }
            ?: IntentHandler.HandleResult.Unhandled
    }
}
