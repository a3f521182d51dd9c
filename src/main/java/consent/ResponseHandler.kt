/*
 * Handles a completed call by parsing the response with the service's shared responseParser. A
 * Right value goes to onSuccess and a Left error goes to onFailure, so each response triggers one
 * of the two.
 */
package consent

import concurrency.Either
import model.MessageResponse
import okhttp3.Call
import okhttp3.Response

internal class ResponseHandler(
    val service: ConsentServiceImpl,
    private val onSuccess: (MessageResponse) -> Unit,
    private val onFailure: (Throwable) -> Unit
) : (Call, Response) -> Unit {
    override fun invoke(p1: Call, response: Response) {
        val messageResponse = service.responseParser.parseMessage(response)
        when (messageResponse) {
            is Either.Right ->
                onSuccess.invoke(messageResponse.value)
            is Either.Left ->
                onFailure.invoke(messageResponse.error)
        }
    }
}
