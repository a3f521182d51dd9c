package consent3

import de.fenvatec.oneapp.oneapp.consent.impl.SpLibWrapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Waits for the first outcome other than the idle one, giving up after a timeout
 * (treated as hidden). If that outcome is not a status yet, waits for the next status.
 */
class AwaitResultAction(
    private val upstream: Flow<SpLibWrapper.ConsentOutcome>,
) {
    suspend fun invoke(): SpLibWrapper.ConsentStatus {
        // The timeout bounds only this first wait, and expiry counts as StatusHidden.
        val outcome = withTimeoutOrNull(ConsentTimeouts.TIMEOUT_MILLIS) {
            upstream.first { 
                    it != SpLibWrapper.IdleOutcome 
                }
        } ?: SpLibWrapper.ConsentStatus.StatusHidden
        // A non-status outcome leads to a fresh collection of upstream that waits for a status
        // with no timeout.
        return outcome as? SpLibWrapper.ConsentStatus
            ?: upstream.filterIsInstance<SpLibWrapper.ConsentStatus>().first()
    }
}
