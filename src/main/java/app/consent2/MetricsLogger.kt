package app.consent2

import eu.r1_2
import pu.a0_2
import pu.c0_2
import pu.w_2
import pu.y_2

/**
 * Only logException produces output here. Every other Logger2 method discards its arguments.
 */
class MetricsLogger(
    val httpClient: y_2,
    val formatter: ErrorFormatter
) : Logger2 {

    val metricsUrl = "https://wrapper-api.sp-prod.net/metrics/v1/custom-metrics"

    override fun logException(e: RuntimeException?) {
        val mediaType = w_2.d.b("application/json")
        val body = c0_2.c(mediaType, formatter.format(e))

        // The request is built from metricsUrl, the "POST" method string and the body formatted
        // from e.
        val request = a0_2.a_2().apply {
            h(metricsUrl)
            e("POST", body)
            // If mediaType is null, Accept and Content-Type are both sent as empty strings.
            c("Accept", mediaType?.b ?: "")
            c("Content-Type", mediaType?.b ?: "")
        }.a()

        val callback = r1_2()
        val call = httpClient.a(request)
        call.G(callback)
    }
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
