/*
 * Resolves an ArticleWebView from the global Koin container with no qualifier, passing the context
 * and stored arguments as parameters, and returns it as a WebView.
 */
package article.content

import android.content.Context
import android.webkit.WebView
import org.koin.core.context.GlobalContext
import webview.ArticleWebView

class WebViewFactory(private val args: Array<out Any?>) : (Context) -> WebView {
    override operator fun invoke(context: Context): WebView {
        val koin = GlobalContext.get()
        val creator = WebViewCreator(context, args)
        return koin.get<ArticleWebView>(null, creator) as WebView
    }
}
