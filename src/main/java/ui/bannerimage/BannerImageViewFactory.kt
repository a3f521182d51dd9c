/*
 * Factory function that builds a BannerImageLayout from positional parameters and does not use the
 * scope.
 */
package ui.bannerimage

import android.content.Context
import android.util.AttributeSet
import bannerimage.BannerImageLayout
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BannerImageViewFactory : (Scope, ParametersHolder) -> BannerImageLayout {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): BannerImageLayout {
        // The parameter order is fixed: index 0 must be the Context and index 1 the AttributeSet
        // passed to the layout.
        val context: Context = params.elementAt(0, Context::class)
        return BannerImageLayout(
            context,
            params.elementAt(1, AttributeSet::class)
        )
    }
}
