package ui.bannerimage

import adapters.MoshiAdapterRegistry
import android.view.View
import de.fenvatec.oneapp.oneapp.bannerimage.data.model.ApiBannerImage
import de.fenvatec.oneapp.oneapp.bannerimage.ui.view.BannerImageView
import polymorphic.PolymorphicBaseType

class BannerImageModule(
    val registry: MoshiAdapterRegistry
) : (tv.a_2) -> Unit {
    /**
     * Every application to a module runs both registrations below.
     */
    override fun invoke(module: tv.a_2) {
        with(module) {
            // Registers the view factory, qualified by the BannerImageView class name
            dh.a_2.a(
                qv.a_2(
                    wv.a_2.f,
                    View::class,
                    dc.ep0.q(BannerImageView::class.java.name),
                    BannerImageViewFactory,
                    2
                ),
                this
            )
            // Ties ApiBannerImage to the "bannerImage" label under PolymorphicBaseType, with
            // adapters built by ApiBannerImageAdapterFactory.
            with(registry) {
                registerAdapter(
                    ApiBannerImage::class.java,
                    listOf("bannerImage"),
                    listOf(PolymorphicBaseType::class),
                    ApiBannerImageAdapterFactory
                )
            }
        }
    }
}
