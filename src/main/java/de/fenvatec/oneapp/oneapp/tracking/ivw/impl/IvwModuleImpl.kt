/*
 * Logs page views to the SZM IOL session, gated by a consent flag. initialize starts the session
 * with the configured session identifier. dispatch sets tracking from the third consent flag, and
 * trackEvent drops every event while tracking is off. Content views, two ForMe buttons and
 * consent-layer displays each resolve a Tracking value. trackPageView then logs one Appeared view
 * event for it.
 */
package de.fenvatec.oneapp.oneapp.tracking.ivw.impl

import android.content.Context
import app.content.Tracking
import app.events2.AnalyticsProperty
import app.events2.ConsentDisplayedEvent
import app.events2.ConsentState
import app.events2.ContentViewEvent
import app.events2.Event
import app.events2.ForMeNavigationClickedEvent
import app.events3.IolSession
import app.events3.PrivacyType
import app.events3.SessionType
import app.events3.ViewEvent
import app.source.ContentSource
import trackingapi.Tracker
import kotlinx.coroutines.flow.first

class IvwModuleImpl constructor(private val applicationContext: Context, private val config: Config, private val configModule: ContentSource) : Tracker {

    /**
     * Starts false, so nothing is logged until dispatch receives ConsentFlags.
     */
    private var trackingEnabled = false

    override fun initialize() {
        IolSession.getSessionFor(SessionType.SZM).startSession(applicationContext, config.sessionIdentifier, PrivacyType.LIN)
    }

    override fun dispatch(settings: ConsentState) {
        // Any other ConsentState kind leaves the previous value unchanged.
        if (settings is ConsentState.ConsentFlags) trackingEnabled = settings.flag3
    }

    override suspend fun trackEvent(event: Event) {
        if (!trackingEnabled) return

        when (event) {
            is ContentViewEvent -> trackPageView(event.tracking, null)
            is ForMeNavigationClickedEvent -> {
                // Case-insensitive; every other button name logs nothing.
                if (event.buttonName.equals("gemerkt", ignoreCase = true) || event.buttonName.equals("gelesen", ignoreCase = true)) {
                    trackPageView(event.tracking, "${config.tenantIdentifier}/spracheDE/formatTXT/erzeugerRED/homepageYES/auslieferungMOB/appYES/paidNO/inhaltTVE")
                }
            }
            is ConsentDisplayedEvent -> {
                // Waits only for the first value getPlaylists emits; a null playlist passes null
                // Tracking.
                trackPageView(configModule.getPlaylists().first()?.consentLayer, null)
            }
            else -> Unit
        }
    }

    // The page's own "ivw_code" wins over the fallback code
    private fun trackPageView(pageTracking: Tracking?, comment: String?) {
        val content = pageTracking?.ivw?.let { it["ivw_code"] as? String } ?: comment
        // Logs nothing for a ContentViewEvent whose page has no String ivw_code.
        if (content == null) return
        IolSession.getSessionFor(SessionType.SZM).logEvent(ViewEvent(ViewEvent.ViewState.Appeared, content, config.commentIdentifier))
    }

    override fun <T> trackUserProperty(userPropertyEvent: AnalyticsProperty<T>) {
        //nothing to do
    }

    /**
     * JvmOverloads lets Java callers pass only the leading arguments.
     */
    data class Config @JvmOverloads constructor(
            val sessionIdentifier: String = "YOUR_IVW_OFFER_ID",
            val commentIdentifier: String = "SBMOBILE_IVWTRACKING",
            val tenantIdentifier: String = "SB"
    )
}
