package consent3

import de.fenvatec.oneapp.oneapp.consent.impl.SpLibWrapper
import app.consent2.a_2
import ig.o_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Shows the privacy manager on its purposes tab from the main dispatcher. */
class PrivacyManagerAction(private val wrapper: SpLibWrapper) {
    suspend fun invoke() {
        // The library call runs on the main thread. Immediate skips a redispatch when the caller
        // is already there.
        withContext(Dispatchers.Main.immediate) {
            wrapper.getConsentLib().d(
                wrapper.config.propertyId,
                o_2.PURPOSES,
                a_2.GDPR
            )
        }
    }
}
