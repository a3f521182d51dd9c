package ui.bannerimage

import de.fenvatec.oneapp.oneapp.bannerimage.data.model.ApiBannerImageJsonAdapter
import lg.w_2

/**
 * Creates a new adapter from the passed moshi on every invocation.
 */
object ApiBannerImageAdapterFactory : (w_2) -> ApiBannerImageJsonAdapter {
    override fun invoke(moshi: w_2): ApiBannerImageJsonAdapter {
        return ApiBannerImageJsonAdapter(moshi)
    }
}
