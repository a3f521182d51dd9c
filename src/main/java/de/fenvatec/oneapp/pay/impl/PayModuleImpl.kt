/*
 * Exposes the offer repository's purchase list as onboarding pages and refreshes it by asking the
 * repository to fetch purchases each time the process lifecycle resumes. Construction schedules
 * the observer registration on the scope. The observer then launches its fetches on that same
 * scope.
 */
package de.fenvatec.oneapp.pay.impl

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.pausing.PausingScope
import app.coroutines.launchDeferredWithDefaults
import de.fenvatec.oneapp.pay.impl.data.model.PurchaseModel
import kotlinx.coroutines.flow.StateFlow
import repository.OfferRepository
import onboardingcontent.OnBoardingContentSource

class PayModuleImpl(
    private val offerRepository: OfferRepository,
) : OnBoardingContentSource {

    data class Config(
        val tenant: String = "sb"
    )

    private val scope = PausingScope()

    init {
        scope.launchDeferredWithDefaults(scope.mainDispatcher) {
            // Lifecycle observers must be added on the main thread, hence the main dispatcher. A
            // newly added observer is brought up to the current state, so it can get ON_RESUME at
            // once.
            ProcessLifecycleOwner.get().lifecycle.addObserver(MyLifecycleObserver())
        }
    }

    override val pages: StateFlow<List<PurchaseModel>> get() {
        return offerRepository.getPurchases()
    }

    // Refreshes the offers whenever the app comes to the foreground.
    inner class MyLifecycleObserver : LifecycleObserver {
        @Suppress("unused")
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onForeground() {
            scope.launchDeferredWithDefaults { offerRepository.fetchPurchases() }
        }
    }
}
