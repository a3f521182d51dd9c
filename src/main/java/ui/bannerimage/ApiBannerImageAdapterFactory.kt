/*
 * Function object that builds an ApiBannerImageJsonAdapter from a given Moshi instance, wherever a
 * (Moshi) -> adapter is expected.
 */
package ui.bannerimage

import de.fenvatec.oneapp.oneapp.bannerimage.data.model.ApiBannerImageJsonAdapter
import com.squareup.moshi.Moshi

object ApiBannerImageAdapterFactory : (Moshi) -> ApiBannerImageJsonAdapter {
    override fun invoke(moshi: Moshi): ApiBannerImageJsonAdapter {
        return ApiBannerImageJsonAdapter(moshi)
    }
}
