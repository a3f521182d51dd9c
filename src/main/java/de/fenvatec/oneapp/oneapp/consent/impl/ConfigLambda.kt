/*
 * Fills the Sourcepoint config builder with the wrapper's account and property, German messages
 * and the GDPR campaign, for SpLibWrapper's consent library.
 */
package de.fenvatec.oneapp.oneapp.consent.impl

import com.sourcepoint.cmplibrary.creation.SpConfigDataBuilder
import com.sourcepoint.cmplibrary.exception.CampaignType
import com.sourcepoint.cmplibrary.model.MessageLanguage

class ConfigLambda(private val wrapper: SpLibWrapper) : Function1<SpConfigDataBuilder, Unit> {
    override fun invoke(config: SpConfigDataBuilder) {
        config.accountId = wrapper.config.accountId
        config.propertyName = wrapper.config.propertyName
        config.messLanguage = MessageLanguage.GERMAN
        // The unary plus is the builder's own operator, so it resolves only inside this
        // with(config) scope.
        with(config) { +CampaignType.GDPR }
    }
}
