/*
 * Registers banner-ad wiring on a Koin module: a singleton ConsentController backed by
 * AdsConsentController, and a JSON subtype entry for ApiAd. Invoking an instance as a function
 * applies both to the module passed in.
 */
package app.bannerad.di

import app.consent3.AdsConsentController
import app.consent3.ConsentController
import de.fenvatec.oneapp.oneapp.bannerad.model.ApiAd
import de.fenvatec.oneapp.oneapp.bannerad.model.ApiAdJsonAdapter
import api.fallback.FallbackProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import json.ApiServicesRegistry

class BannerAdModule(
    private val registry: ApiServicesRegistry,
    private val adConsentConfig: AdsConsentController.Config,
) : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.single<ConsentController> {
            AdsConsentController(
                context = androidContext(),
                loginModule = get(),
                consentModule = get(),
                config = adConsentConfig,
            )
        }
        // Maps the name bannerAd to ApiAd, decoded by ApiAdJsonAdapter, with FallbackProvider
        // passed in the second list.
        registry.registerSubtype(
            ApiAd::class.java,
            listOf("bannerAd"),
            listOf(FallbackProvider::class),
            ::ApiAdJsonAdapter
        )
    }
}
