/*
 * Supplies the onboarding content source as a PayModuleImpl built around the OfferRepository from
 * the same Koin scope, so that repository must be registered.
 */
package app.pay.di

import de.fenvatec.oneapp.pay.impl.PayModuleImpl
import onboardingcontent.OnBoardingContentSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.OfferRepository

internal object PayModuleDefinition : (Scope, ParametersHolder) -> OnBoardingContentSource {

    override fun invoke(scope: Scope, params: ParametersHolder): OnBoardingContentSource {
        val offerRepository = scope.get<OfferRepository>()
        return PayModuleImpl(offerRepository)
    }
}
