/*
 * Koin definition that builds a LegacyEmbedWebViewImpl from the injected context and optional
 * attribute set.
 */
package news.embed.di

import android.content.Context
import android.util.AttributeSet
import de.fenvatec.oneapp.news.embed.impl.ui.LegacyEmbedWebViewImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LegacyEmbedWebViewFactory : (Scope, ParametersHolder) -> LegacyEmbedWebViewImpl {
    override fun invoke(p1: Scope, p2: ParametersHolder): LegacyEmbedWebViewImpl {
        val (context: Context, attrs: AttributeSet?) = p2
        // The third constructor argument is resolved from the Koin scope.
        return LegacyEmbedWebViewImpl(context, attrs, p1.get())
    }
}
