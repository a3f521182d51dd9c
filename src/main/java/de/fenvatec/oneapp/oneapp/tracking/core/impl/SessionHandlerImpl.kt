/*
 * Holds the session source in a state flow. The source starts as organic, becomes push when
 * resetSession is called, and goes back to organic each time the whole process reaches ON_PAUSE.
 * Every value the flow holds, including the initial one, is forwarded to the tracking module as a
 * user property.
 */
package de.fenvatec.oneapp.oneapp.tracking.core.impl

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.events2.SessionSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.pausing.PausingScope
import app.tracking.SessionHandler
import tracking.TrackingModule

class SessionHandlerImpl(val trackingModule: TrackingModule) : SessionHandler {

    private val scope = PausingScope()
    /**
     * A StateFlow skips equal consecutive values, so calling resetSession twice with no pause in
     * between tracks PushSource only once.
     */
    val sessionState = MutableStateFlow<SessionSource>(SessionSource.OrganicSource)

    init {
        scope.launchInScope {
            // The observer watches the process-wide lifecycle rather than a single screen, so a
            // pause fires only when the whole app goes to the background.
            ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleObserver())
        }
        sessionState.onEach {
            // message, tag and caller lookups of a debug log call that writes nothing
            it.toString()
            SessionHandlerImpl::class.simpleName
            Exception()
                .stackTrace.firstOrNull()?.methodName
            trackingModule.trackUserProperty(it)
        }.launchIn(scope)
    }

    override fun resetSession() {
        sessionState.value = SessionSource.PushSource
    }

    inner class AppLifecycleObserver : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        fun onPause() {
            sessionState.value = SessionSource.OrganicSource
        }
    }
}
