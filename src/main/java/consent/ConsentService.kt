/*
 * Declares the consent network calls: sendConsent and getCustomConsent return an Either once the
 * exchange is finished, while sendMessage returns nothing and reports through its callbacks.
 */
package consent

import concurrency.Either
import network.Environment
import model.ConsentAction
import model.ConsentResult
import model.CustomConsent
import model.CustomConsentRequest
import model.MessageRequest
import model.MessageResponse
import org.json.JSONObject

interface ConsentService {
    fun sendConsent(
        consentReq: JSONObject,
        env: Environment,
        consentAction: ConsentAction
    ): Either<ConsentResult>
    /**
     * The result arrives through onSuccess or onFailure rather than as a return value.
     */
    @Suppress("LongParameterList")
    fun sendMessage(
        messageReq: MessageRequest,
        onSuccess: (MessageResponse) -> Unit,
        onFailure: (Throwable) -> Unit,
        env: Environment
    )
    fun getCustomConsent(
        customConsentReq: CustomConsentRequest,
        env: Environment
    ): Either<CustomConsent>
}
