/*
 * Registers Koin definitions for the app. Requests for a WebViewFragment are served with an
 * ArticleViewFragment, and two view models are defined: a WebViewCache built from the Android
 * context, and a NavigationViewModel. The NavigationViewModel is built from values the caller
 * passes plus an HttpClient taken from the graph. The definitions live in a private function
 * object passed to module().
 */
package app.di6

import androidx.lifecycle.SavedStateHandle
import navigation.HttpClient
import reader.ui.WebViewCache
import app.webview.ArticleViewFragment
import articleview.NavigationViewModel
import de.fenvatec.oneapp.oneapp.webview.ui.WebViewFragment
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.fragment.dsl.fragment
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

object AppModule {
    private object AppModuleDefinitions: (Module) -> Unit {
        override fun invoke(module: Module) {
            module.fragment<WebViewFragment> {
                ArticleViewFragment()
            }
            module.viewModel {
                WebViewCache(androidContext())
            }
            module.viewModel {
                // The handle and url are resolved by type from the caller's parameters, while
                // isInitialLoad below is read by position, so callers must pass the values in a
                // matching order.
                val handle: SavedStateHandle = it.get()
                val url: String = it.get()
                val isInitialLoad: String = it[1]
                // Unlike the values above, the HttpClient comes from the Koin graph, so another
                // loaded module must provide it.
                val httpClient: HttpClient = get()
                NavigationViewModel(handle, url, isInitialLoad, httpClient)
            }
        }
    }

    /**
     * Built once, when AppModule is first accessed; androidContext() in the definitions needs the
     * context registered at Koin startup.
     */
    val appModule = module(moduleDeclaration = AppModuleDefinitions)
}
