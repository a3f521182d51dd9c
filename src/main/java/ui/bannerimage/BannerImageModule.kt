package ui.bannerimage

import api.fallback.FallbackProvider
import android.view.View
import de.fenvatec.oneapp.oneapp.bannerimage.data.model.ApiBannerImage
import de.fenvatec.oneapp.oneapp.bannerimage.ui.view.BannerImageView
import json.ApiServicesRegistry
import org.koin.core.module.Module
import org.koin.core.qualifier.named

class BannerImageModule(
    val registry: ApiServicesRegistry
) : (Module) -> Unit {
    /**
     * Every application to a module runs both registrations below.
     */
    override fun invoke(module: Module) {
        with(module) {
            // Registers the view factory, qualified by the BannerImageView class name
            factory<View>(named(BannerImageView::class.java.name), BannerImageViewFactory)
            // Ties ApiBannerImage to the "bannerImage" label under FallbackProvider, with
            // adapters built by ApiBannerImageAdapterFactory.
            with(registry) {
                registerSubtype(
                    ApiBannerImage::class.java,
                    listOf("bannerImage"),
                    listOf(FallbackProvider::class),
                    ApiBannerImageAdapterFactory
                )
            }
        }
    }
}
