package article.content

import android.content.Context
import android.webkit.WebView
import org.koin.core.context.GlobalContext
import webview.OfferPageWebView

class TokenWebViewFactory(private val args: Array<out Any?>) : (Context) -> WebView {
    override operator fun invoke(context: Context): WebView {
        val koin = GlobalContext.get()
        val creator = TokenWebViewCreator(context, args)
        // Resolves an OfferPageWebView with no qualifier; the cast throws unless the result is a
        // WebView.
        return koin.get<OfferPageWebView>(null, creator) as WebView
    }
}
