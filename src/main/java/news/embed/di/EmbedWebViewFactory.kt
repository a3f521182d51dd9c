/*
 * Koin definition that builds an EmbedWebViewImpl from the injected context, URL and string
 * callback.
 */
package news.embed.di

import android.content.Context
import de.fenvatec.oneapp.news.embed.impl.ui.EmbedWebViewImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EmbedWebViewFactory : (Scope, ParametersHolder) -> EmbedWebViewImpl {
    override fun invoke(p1: Scope, p2: ParametersHolder): EmbedWebViewImpl {
        val (context: Context, url: String, callback: (String) -> Unit) = p2
        // The attribute set is passed as null, and the third constructor argument is resolved from
        // the Koin scope.
        return EmbedWebViewImpl(context, null, p1.get(), url, callback)
    }
}
