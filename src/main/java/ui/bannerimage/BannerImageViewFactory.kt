package ui.bannerimage

import android.content.Context
import android.util.AttributeSet
import bannerimage.BannerImageLayout

object BannerImageViewFactory : (xv.a_2, uv.a_2) -> BannerImageLayout {
    override fun invoke(
        scope: xv.a_2,
        params: uv.a_2
    ): BannerImageLayout {
        // Parameter 0 must be the Context and parameter 1 the AttributeSet, in the order of a view
        // constructor.
        val context: Context = params.a(0, Context::class)
        return BannerImageLayout(
            context,
            params.a(1, AttributeSet::class)
        )
    }
}
