package de.fenvatec.oneapp.oneapp.consent.impl

import android.content.pm.ActivityInfo
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.config2.SourcePoint
import com.sourcepoint.cmplibrary.SpClient
import com.sourcepoint.cmplibrary.SpConsentLib
import com.sourcepoint.cmplibrary.creation.config
import com.sourcepoint.cmplibrary.creation.delegate.spConsentLibLazy
import com.sourcepoint.cmplibrary.model.exposed.ActionType
import com.sourcepoint.cmplibrary.model.exposed.SPConsents
import app.events2.ConsentDisplayedEvent
import consent3.ActionResultFlow
import consent3.AwaitResultAction
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import tracking.TrackingModule

/**
 * Wrapper class that makes working with the Sourcepoint library much more convenient. This class is NOT meant to
 * be reused by multiple call sites but re-instantiated every time!
 *
 * @param activity the activity from which to launch the consent dialog. Will be used to set the required
 * orientation for the consent dialog.
 * @param config the [SourcePoint] config that defines the account
 */
@Suppress("MagicNumber")
class SpLibWrapper(val activity: AppCompatActivity, val config: SourcePoint, val trackingModule: TrackingModule) {

    // used to prevent multiple concurrent consent requests
    private val mutex = Mutex()

    // the state of the one and only call to init
    private val state = MutableStateFlow<ConsentOutcome>(IdleOutcome)

    // the original orientation of the activity when this instance was created
    private val originalOrientation = activity.requestedOrientation

    internal val eventClient = EventClient()

    private val consentLib = spConsentLibLazy {
        activity = this@SpLibWrapper.activity
        spClient = eventClient
        spConfig = config(ConfigLambda(this@SpLibWrapper))
    }

    init {
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                // StatusClosed is set before dispose, so later init() or withNewActionResult()
                // calls return early, and as a ConsentStatus it cannot be overwritten by late
                // callbacks.
                state.value = ConsentStatus.StatusClosed
                getConsentLib().dispose()
                // The observer is detached after its one run.
                owner.lifecycle.removeObserver(this)
            }
        })
    }

    internal fun getConsentLib(): SpConsentLib = consentLib.value

    /**
     * Inits the consent library and returns the result of the flow.
     */
    suspend fun init(): ConsentStatus = mutex.withLock {
        // return early if the consent lib has already been disposed
        when (val current = state.value) {
            is ConsentStatus.StatusClosed -> return current
            else -> {
                // This clears any per-action result left from an earlier flow before the message
                // loads.
                eventClient.state.value = ConsentState.StateWaiting
                getConsentLib().loadMessage()
                return AwaitResultAction(state).invoke()
            }
        }
    }

    /**
     * This receives the library callbacks and keeps the per-action state apart from the wrapper's
     * one-time init result.
     */
    internal inner class EventClient : SpClient {

        inner class BackPressCallback : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Swallow back presses while the consent dialog is shown.
            }
        }

        val state = MutableStateFlow<ConsentState>(ConsentState.StateWaiting)

        private val backCallback = BackPressCallback()

        override fun onError(error: Throwable) {
            // in case something went wrong with init(), just update the internal flow with the error
            if (this@SpLibWrapper.state.value !is ConsentStatus) {
                this@SpLibWrapper.state.value = ConsentStatus.Error(error)
            }

            this.state.value = ConsentState.Error(error)
        }

        override fun onConsentReady(consent: SPConsents) {
            // for the initial call to init() just return the real result which is only success or failure
            if (this@SpLibWrapper.state.value !is ConsentStatus) {
                this@SpLibWrapper.state.value = ConsentStatus.Consent(config, consent)
            }

            // for calls to withNewActionResult() just return the actual event result
            state.value = ConsentState.Success(config, consent)
        }

        override fun onAction(view: View, actionType: ActionType) {
            // only handle the use case: view cancelled
            if (actionType == ActionType.MSG_CANCEL || actionType == ActionType.PM_DISMISS) {
                state.value = ConsentState.StateDismissed
            }
        }

        override fun onUIReady(view: View) {
            // Rotation is locked while the dialog shows and restored in onUIFinished to the
            // orientation captured at construction.
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
            // This is removed again in onUIFinished, so back presses reach the activity after the
            // dialog closes.
            activity.onBackPressedDispatcher.addCallback(backCallback)

            // Loading is only marked if no final result has arrived yet.
            if (this@SpLibWrapper.state.value !is ConsentStatus) {
                this@SpLibWrapper.state.value = LoadingOutcome
            }

            getConsentLib().showView(view)
            trackingModule.track(ConsentDisplayedEvent)
        }

        // The consent of a custom consent call is handled as a consent the library reports.
        fun onCustomConsentSuccess(consent: SPConsents) = onConsentReady(consent)

        override fun onUIFinished(view: View) {
            activity.requestedOrientation = originalOrientation
            backCallback.remove()
            getConsentLib().removeView(view)
        }

        /**
         * This shares the mutex with init(), so an action never overlaps the initial load or
         * another action.
         */
        suspend fun withNewActionResult(block: suspend () -> Unit): LoadResult = mutex.withLock {
            return when (val current = this@SpLibWrapper.state.value) {
                is ConsentStatus.StatusClosed -> LoadResult.Error(
                    IllegalStateException("Cannot access already disposed consent lib")
                )

                else -> {
                    // The state resets before the block runs, so the result returned belongs to
                    // this block's action.
                    state.value = ConsentState.StateWaiting
                    (block)()
                    ActionResultFlow(state).first()
                }
            }
        }
    }

    sealed class ConsentState {
        data class Success(val config: SourcePoint, val consent: SPConsents) : ConsentState()
        data class Error(val error: Throwable) : ConsentState()
        object StateDismissed : ConsentState()
        object StateWaiting: ConsentState()
    }


    /**
     * IdleOutcome and LoadingOutcome are not final; only ConsentStatus values end an init() call.
     */
    sealed interface ConsentOutcome

    sealed class ConsentStatus : ConsentOutcome {
        data class Consent(val config: SourcePoint, val consent: SPConsents) : ConsentStatus()
        data class Error(val error: Throwable) : ConsentStatus()
        object StatusClosed : ConsentStatus()
        object StatusShowing : ConsentStatus()
        object StatusHidden : ConsentStatus()
    }

    sealed class LoadResult {
        object LoadIdle : LoadResult()
        data class Success(val config: SourcePoint, val consent: SPConsents) : LoadResult()
        data class Error(val error: Throwable) : LoadResult()
    }

    object IdleOutcome : ConsentOutcome

    object LoadingOutcome : ConsentOutcome
}
