package mapper

import app.consent.model.ConsentPayload
import org.json.JSONObject

/** Parses an answer of the consent service; a body without localState gets "{}". */
fun String.toConsentPayload(): ConsentPayload {
    val json = JSONObject(this)
    return ConsentPayload(json, json.optJSONObject("localState")?.toString() ?: "{}")
}
