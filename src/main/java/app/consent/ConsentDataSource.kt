/*
 * Four parsers turn a raw response string into typed models, each returning Either so that a
 * failure comes back as a Left value instead of being thrown.
 */
package app.consent

import app.consent.model.ConsentBody
import app.consent.model.ConsentConfig
import app.consent.model.ConsentPayload
import app.consent.model.ConsentUserData
import app.consent2.Legislation
import concurrency.Either

interface ConsentDataSource {
    fun parseConfig(body: String): Either<ConsentConfig>
    fun parseCampaigns(body: String): Either<ConsentBody>
    fun parseUserConsent(body: String, campaignType: Legislation): Either<ConsentUserData>
    fun parseBody(body: String): Either<ConsentPayload>
}
