package news.embed.di

import android.view.View
import app.webview.BaseWebView
import de.fenvatec.oneapp.news.embed.ui.ConsentGuardView
import de.fenvatec.oneapp.news.embed.ui.LegacyEmbedWebView
import org.koin.core.module.Module
import org.koin.core.qualifier.named

/**
 * All definitions are factories, so each request yields a new instance.
 */
object EmbedModule : (Module) -> Unit {
    override fun invoke(p1: Module) {
        // Unqualified, so this is the default BaseWebView binding.
        p1.factory<BaseWebView>(definition = EmbedWebViewFactory)

        // Views are registered as View, told apart by the class name of the view they stand for
        p1.factory<View>(named(LegacyEmbedWebView::class.java.name), LegacyEmbedWebViewFactory)

        p1.factory<View>(named(ConsentGuardView::class.java.name), ConsentGuardViewFactory)
    }
}
