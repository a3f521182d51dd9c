/*
 * Builds a JSON error report from a consent library exception, the SDK's account and property
 * settings, client details and the legislation name. Each value passes through escape before it is
 * placed into a fixed text template, so quotes or backslashes inside a value keep the JSON valid.
 */
package app.consent2

import com.sourcepoint.cmplibrary.exception.ConsentLibExceptionK
import com.sourcepoint.cmplibrary.campaign.CampaignManager
import org.json.JSONObject

class JsonErrorFormatter(
    val sdkConfig: CampaignManager,
    val clientInfo: ClientInfo,
    val legislation: Legislation
) : ErrorFormatter {

    override fun format(e: RuntimeException?): String {
        // The cast throws for null or any other exception type, so callers must pass a
        // ConsentLibExceptionK.
        val error = e as ConsentLibExceptionK
        val cfg = sdkConfig.spConfig
        return """
            {
                "code" : "${escape(error.code.errorCode)}",
                "accountId" : "${escape(cfg.accountId)}",
                "propertyHref" : "${escape(cfg.propertyName)}",
                "description" : "${escape(error.description)}",
                "clientVersion" : "${escape(clientInfo.clientVersion)}",
                "OSVersion" : "${escape(clientInfo.osVersion)}",
                "deviceFamily" : "${escape(clientInfo.deviceFamily)}",
                "legislation" : "${escape(legislation.name)}"
            }
            """.trimIndent()
    }

    // Escapes a value for use inside a JSON string literal.
    private fun escape(value: Any?): String {
        val quoted = JSONObject.quote(value.toString())
        // quote wraps its result in double quotes; cutting the first and last character leaves the
        // escaped body, so a"b becomes a\"b.
        return quoted.substring(1, quoted.length - 1)
    }
}
