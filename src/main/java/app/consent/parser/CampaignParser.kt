package app.consent.parser

import app.consent.model.ConsentCampaign
import app.consent2.Legislation
import json.JsonUtils
import java.util.Locale

/** Parses one campaign of a messages answer; the body gives the property id. A missing or unknown type throws. */
class CampaignParser(private val campaign: Map<*, *>, private val body: Map<String, Any?>) : () -> ConsentCampaign {
    override fun invoke(): ConsentCampaign {
        val type = Legislation.valueOf((campaign["type"] as String).uppercase(Locale.ROOT))
        val message = (campaign["message"] as? Map<*, *>)?.let(JsonUtils::toJsonObject)
        return ConsentCampaign(type, message, campaign["url"] as String?, JsonUtils.getValue(body, "propertyId"))
    }
}
