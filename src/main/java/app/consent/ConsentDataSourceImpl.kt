/*
 * Parses consent response strings with org.json into the model types, wrapping each parse so that
 * its errors come back as Either.Left. Config and user consent read a few fields directly.
 * Campaign parsing converts the JSON to a map first, then builds each campaign with
 * CampaignParser.
 */
package app.consent

import ads.failOnMissingKey
import ads.runCatchingResult
import ads.toConsentException
import app.consent.model.ConsentBody
import app.consent.model.ConsentConfig
import app.consent.model.ConsentPayload
import app.consent.model.ConsentUserData
import app.consent.parser.CampaignParser
import app.consent2.Legislation
import concurrency.Either
import json.JsonUtils
import mapper.toConsentPayload
import org.json.JSONObject

class ConsentDataSourceImpl : ConsentDataSource {

    /**
     * Parses by hand rather than through runCatchingResult, so only Exception subclasses are
     * caught and converted via toConsentException.
     */
    override fun parseConfig(body: String): Either<ConsentConfig> {
        try {
            val json = JSONObject(body)
            return Either.Right(ConsentConfig(json))
        } catch (t: Exception) {
            return Either.Left(t.toConsentException())
        }
    }

    override fun parseCampaigns(body: String): Either<ConsentBody> =
        runCatchingResult {
            val json = JSONObject(body)
            val map = JsonUtils.toMap(json)

            // A missing or non-map localState becomes an empty object, so its string form is "{}".
            val localState = JsonUtils.getMap(map, "localState")
                ?.let(JsonUtils::toJsonObject)
                ?: JSONObject()
            // Unlike localState, this key is required; failOnMissingKey aborts the whole parse
            // instead of defaulting.
            val campaignsPriority = JsonUtils.getMap(map, "propertyPriorityData")
                ?.let(JsonUtils::toJsonObject)
                ?: failOnMissingKey("propertyPriorityData")

            // Campaigns that fail to parse are skipped
            val campaignsList = (JsonUtils.getValue(map, "campaigns") as List<Map<*, *>>?)
                ?.map { campaign ->
                    runCatchingResult(CampaignParser(campaign, map))
                }.orEmpty()
                .mapNotNull {
                    // A Left from CampaignParser becomes null and mapNotNull drops it. A missing
                    // campaigns key gives an empty list rather than a failure.
                    when (it) {
                        is Either.Right -> it.value
                        is Either.Left -> null
                    }
                }

            ConsentBody(
                body = json,
                campaignsPriority = campaignsPriority,
                campaignsList = campaignsList,
                localState = localState.toString()
            )
        }

    override fun parseUserConsent(body: String, campaignType: Legislation): Either<ConsentUserData> {
        return runCatchingResult {
            val json = JSONObject(body)
            val map = JsonUtils.toMap(JSONObject(body))
            val localState = JsonUtils.getMap(map, "localState")
                ?.let(JsonUtils::toJsonObject)
                ?: JSONObject()
            // An absent uuid becomes the literal "invalid" rather than failing the parse.
            val uuid = JsonUtils.getValue(map, "uuid") as String? ?: "invalid"
            // org.json's get throws when the key is absent, so a response without userConsent
            // fails the whole parse.
            val userConsent = json["userConsent"]
            ConsentUserData(
                jsonData = JSONObject(body),
                uuid = uuid,
                campaignType = campaignType,
                localState = localState.toString(),
                userConsent = userConsent.toString()
            )
        }
    }

    /**
     * All parsing is delegated to toConsentPayload; the wrapper only turns its errors into a Left.
     */
    override fun parseBody(body: String): Either<ConsentPayload> = runCatchingResult { body.toConsentPayload() }
}
