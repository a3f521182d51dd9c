/*
 * Opens the GDPR privacy manager for the configured privacy manager id, and invoke suspends until
 * that main-thread call returns.
 */
package consent3

import de.fenvatec.oneapp.oneapp.consent.impl.SpLibWrapper
import com.sourcepoint.cmplibrary.exception.CampaignType
import com.sourcepoint.cmplibrary.model.PMTab
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Shows the privacy manager on its purposes tab from the main dispatcher. */
class PrivacyManagerAction(private val wrapper: SpLibWrapper) {
    suspend fun invoke() {
        // The immediate variant runs the block at once, without redispatching, when the caller is
        // already on the main thread.
        withContext(Dispatchers.Main.immediate) {
            wrapper.getConsentLib().loadPrivacyManager(
                wrapper.config.privacyManagerId,
                PMTab.PURPOSES,
                CampaignType.GDPR
            )
        }
    }
}
