/*
 * Implements Logger2 by sending each reported exception as a JSON POST to a metrics endpoint and
 * doing nothing for every other log call. logException formats the exception with the injected
 * ErrorFormatter, builds an OkHttp request with JSON headers, and enqueues it, so the caller never
 * waits on the network.
 */
package app.consent2

import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.IOException

class MetricsLogger(
    val httpClient: OkHttpClient,
    val formatter: ErrorFormatter
) : Logger2 {

    val metricsUrl = "https://wrapper-api.sp-prod.net/metrics/v1/custom-metrics"

    override fun logException(e: RuntimeException?) {
        val mediaType = "application/json".toMediaTypeOrNull()
        // Any exception the formatter throws, such as a failed cast, escapes to the caller before
        // a request is built.
        val body = formatter.format(e).toRequestBody(mediaType)

        val request = Request.Builder().apply {
            url(metricsUrl)
            method("POST", body)
            // If the media type is null, both headers get an empty value instead of failing.
            addHeader("Accept", mediaType?.toString() ?: "")
            addHeader("Content-Type", mediaType?.toString() ?: "")
        }.build()

        // Metrics are sent without waiting; the answer is only closed.
        val callback = object : Callback {
            // Network failures are dropped, so a failed report never reaches the caller.
            override fun onFailure(call: Call, e: IOException) {}
            // Closing frees the connection; the response body is never read.
            override fun onResponse(call: Call, response: Response) = response.close()
        }
        val call = httpClient.newCall(request)
        call.enqueue(callback)
    }
    /**
     * The remaining Logger2 methods have empty bodies, so these messages are discarded.
     */
    override fun logDebug(debug: String?, msg: String) {}
    override fun logInfo(info: String?, msg: String?) {}
    override fun logWarning(msg: String) {}
    override fun logError(msg: String) {}
    override fun logTrace(tag: String?, trace: String?, msg: String?) {}
    override fun logNotice(note: String?, msg: String) {}
    override fun logStatus(s: String?, generic: String?, status: String, msg: String?) {}
    override fun logContent(ind: String?, msg: String, content: String) {}
    override fun logEvent(tag: String, msg: String?) {}
}
