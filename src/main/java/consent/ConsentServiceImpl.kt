/*
 * Sends consent-related JSON POST requests with OkHttp. sendMessage builds its body from a
 * MessageRequest and enqueues the call, passing responses to ResponseHandler and I/O failures to
 * OnFailureHandler. getCustomConsent and sendConsent run the call synchronously inside
 * runCatchingResult and return what responseParser makes of the response. Each method gets its URL
 * from requestFactory for the given Environment and logs the URL and body before sending.
 */
package consent

import ads.IncludeDataMapper
import ads.runCatchingResult
import androidx.activity.o_2
import app.consent2.Logger2
import concurrency.Either
import network.Callback
import network.Environment
import network.RequestFactory
import network.RequestFactoryImpl
import network.ResponseParser
import model.ConsentAction
import model.CustomConsent
import model.CustomConsentRequest
import model.MessageRequest
import model.MessageResponse
import java.util.Locale
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONObject

class ConsentServiceImpl(
    val client: OkHttpClient,
    val logger: Logger2,
    val responseParser: ResponseParser
) : ConsentService {
    /**
     * Fixed to the RequestFactoryImpl object rather than injected, so all three methods build URLs
     * from the same factory.
     */
    val requestFactory: RequestFactory = RequestFactoryImpl

    override fun sendMessage(
        messageReq: MessageRequest,
        onSuccess: (MessageResponse) -> Unit,
        onFailure: (Throwable) -> Unit,
        env: Environment
    ) {
        val mediaType = "application/json".toMediaType()

        val json = JSONObject().apply {
            put("requestUUID", messageReq.requestUUID)
            put("propertyHref", "http://${messageReq.propertyHref}")
            put("accountId", messageReq.accountId)
            put("campaignEnv", messageReq.campaignEnv.env)
            // map is used only to fill the inner object, and run then returns it; a type named ABC
            // becomes key abc, and a repeated type overwrites the earlier entry.
            put("campaigns", JSONObject().run {
                messageReq.campaigns.items.map {
                    put(
                        it.type.name.lowercase(Locale.ROOT),
                        JSONObject().put("targetingParams", it.targetingParams)
                    )
                }
                this
            })
            put("consentLanguage", messageReq.consentLanguage.value)
            put("localState", messageReq.localState)
            put("authId", messageReq.authId)
            put("includeData", IncludeDataMapper.map(messageReq.includeData))
        }.toString()
        val body =
            RequestBody.create(mediaType, json)
        val request = requestFactory.buildMessageRequest(env)
        logger.logTrace("UnifiedMessageReq", request.toString() , json)
        val req = Request.Builder()
            . url(request).apply {
                method("POST", body)
            }.build()
        val call = client.newCall(req)
        // Both handlers are set before enqueue; ResponseHandler gets this service so it can reuse
        // responseParser.
        val callback = Callback().also {
            it.onFailure = OnFailureHandler(onFailure)
            it.onResponse = ResponseHandler(this, onSuccess, onFailure)
        }
       // Returns at once; the handlers run later on an OkHttp dispatcher thread.
       call.enqueue(callback)
    }

    override fun getCustomConsent(
        customConsentReq: CustomConsentRequest,
        env: Environment
    ): Either<CustomConsent> = runCatchingResult {
            val mediaType = "application/json".toMediaType()
            val json = o_2.m(customConsentReq)
            val body =
                RequestBody.create(mediaType, o_2.m(customConsentReq))
            val request = requestFactory.buildCustomConsentRequest(env)
            logger.logTrace("CustomConsentReq", request.toString(), json)
            val req = Request.Builder()
                . url(request).apply {
                    method("POST", body)
                }.build()

            // execute blocks the calling thread until the response arrives, so this must run off
            // the main thread.
            val resp = client.newCall(req).execute()
           responseParser.parseCustomConsent(resp)
    }
    override fun sendConsent(
        consentReq: JSONObject,
        env: Environment,
        consentAction: ConsentAction
    ) = runCatchingResult {
            val mediaType = "application/json".toMediaType()
            val json = consentReq.toString()
            val body = RequestBody.create(mediaType, json)
            // The legislation both selects the URL and tells the parser how to read the reply.
            val legislation = consentAction.legislation
            val action = consentAction.actionType
            val request = requestFactory.buildConsentRequest(action, env, legislation)
            logger.logTrace("sendConsent", request.toString(), json)
            val req = Request.Builder()
                .url(request)
                .apply {
                    method("POST", body)
                }.build()
            val resp = client.newCall(req).execute()
            responseParser.parseConsent(resp, legislation)
    }
}
