/*
 * Drives one purchase screen. On creation it tracks the entry-point click unless told to skip,
 * then calls acknowledge for the product on the purchase repository. It exposes the repository's
 * current purchase state as a flow of UI events. Success tracks completion and closes, a cancelled
 * failure closes, and other failures navigate to help without emitting.
 */
package purchase.viewmodel

import androidx.lifecycle.ViewModel
import app.content.Tracking
import app.content.Failure
import app.content.LoadingState
import app.content.State
import app.content.Success
import app.events2.PurchaseCompletedEvent
import app.events2.PurchaseEntryPointClickedEvent
import app.intent.Help
import navigation.HttpClient
import tracking.TrackingModule
import de.fenvatec.oneapp.pay.impl.domain.exception.PurchaseError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull
import de.fenvatec.oneapp.pay.impl.data.model.PurchaseModel
import usecase.PurchaseUseCase
import usecase.PurchaseStateUseCase

internal class PurchaseStateViewModel(
    buyProductUseCase: PurchaseUseCase,
    purchaseStateUseCase: PurchaseStateUseCase,
    trackingModule: TrackingModule,
    navigationModule: HttpClient,
    productId: String,
    entryPoint: Tracking,
    skipTrackingEntryPoint: Boolean
) : ViewModel() {
    private val tracking = trackingModule
    private val navigation = navigationModule
    private val origin = entryPoint

    init {
        if (!skipTrackingEntryPoint) {
            tracking.trackEvent(PurchaseEntryPointClickedEvent(origin))
        }
        // The purchase starts as soon as the view model is built, once per instance; its states
        // wait for the first collector of the flow.
        buyProductUseCase.repository.acknowledge(productId)
    }

    private val state: Flow<State<List<PurchaseModel>>> = purchaseStateUseCase.repository.currentPurchase

    /**
     * The side effects in this lambda run once per element per collector, so two collectors track
     * or navigate twice for the same state.
     */
    val purchaseStateFlow: Flow<PurchaseEvent> = state.mapNotNull {
        return@mapNotNull when (it) {
            // Loading states are dropped, so collectors see nothing until a result arrives.
            LoadingState -> null
            is Failure -> {
                // A cancelled purchase just closes; any other failure opens the help page
                if (it.throwable is PurchaseError.Canceled) {
                    PurchaseEvent.Close
                } else {
                    navigation.navigate(Help)
                    null
                }
            }

            is Success -> {
                // Uses the same origin as the entry-point event, so both tracked events name the
                // same entry point.
                tracking.trackEvent(PurchaseCompletedEvent(origin))
                PurchaseEvent.Close
            }
        }
    }

    sealed class PurchaseEvent {
        object Close : PurchaseEvent()
    }
}
