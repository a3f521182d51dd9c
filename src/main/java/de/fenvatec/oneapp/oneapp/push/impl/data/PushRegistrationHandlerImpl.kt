/*
 * Keeps push registration in sync by collecting the repository's registration flow at most once
 * per instance. The flow is debounced and stripped of repeats, and each state is passed to
 * register through PushRegistrationCollector. ensureActive starts the collection, both on each
 * process ON_START and from outside callers.
 */
package de.fenvatec.oneapp.oneapp.push.impl.data

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import app.pausing.PausingScope
import repository.PushRegistrationHandler
import repository.PushRepository
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class PushRegistrationHandlerImpl(val pushRepository: PushRepository) : PushRegistrationHandler {
    private val scope = PausingScope()
    /**
     * compareAndSet flips this from false to true only once and is never reset, so repeated or
     * concurrent calls start a single collector.
     */
    private val isActive = AtomicBoolean(false)
    /**
     * A state is registered only after 5000 ms without a newer emission, so in a burst only the
     * last state reaches register.
     */
    private val pushStates = pushRepository.registration().debounce(TimeUnit.SECONDS.toMillis(5)).distinctUntilChanged()

    init {
        scope.launchInScope {
            ProcessLifecycleOwner.get().lifecycle.addObserver(MyLifecycleObserver())
        }
    }

    inner class MyLifecycleObserver : LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onStartFirstActivity() {
            ensureActive()
        }

    }

    override fun ensureActive() {
        if (isActive.compareAndSet(false, true)) {
            scope.launch {
                pushStates.collect(
                    PushRegistrationCollector(
                        this@PushRegistrationHandlerImpl
                    )
                )
            }
        }
    }

}
