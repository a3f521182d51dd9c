package app.consent.model

import app.consent2.Legislation
import org.json.JSONObject

/** The consent service's config answer, kept as its JSON. */
data class ConsentConfig(val json: JSONObject)

/** The messages answer: the whole body, the campaigns' priority, the campaigns that parsed and the local state. */
data class ConsentBody(
    val body: JSONObject,
    val campaignsPriority: JSONObject,
    val campaignsList: List<ConsentCampaign>,
    val localState: String,
)

/** One campaign of the messages answer: its legislation, the message to show (if any) and where it is shown. */
data class ConsentCampaign(val type: Legislation, val message: JSONObject?, val url: String?, val propertyId: Any?)

/** A user's stored consent for one legislation, as the service answered it. */
data class ConsentUserData(
    val jsonData: JSONObject,
    val uuid: String,
    val campaignType: Legislation,
    val localState: String,
    val userConsent: String,
)

/** Any other answer of the consent service: its JSON and the local state it carries ("{}" if none). */
data class ConsentPayload(val json: JSONObject, val localState: String)
