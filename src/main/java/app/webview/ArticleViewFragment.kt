/*
 * Shows a web page inside a fragment. The view comes from the binding, and onViewCreated
 * configures the web view, starts three collectors tied to the view's lifecycle, then restores or
 * loads the page. The page's history goes into the saved instance state.
 */
package app.webview

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.display.SettingsRepository
import articleview.ErrorStateCollector
import articleview.NavigationViewModel
import articleview.UrlRequestObserver
import articleview.WebSettingsCollector
import articleview.WebViewBindingInflater
import articleview.WebViewFragmentArgs
import articleview.WebViewNavigationClient
import databinding.FragmentWebViewBinding
import de.fenvatec.oneapp.core.shared.ui.binding.ViewBindingHolder
import de.fenvatec.oneapp.core.shared.ui.binding.requireBinding
import de.fenvatec.oneapp.core.shared.ui.binding.viewBinding
import de.fenvatec.oneapp.oneapp.webview.ui.WebViewFragment
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The in-app web view (to_web_view): loads the "url" argument; links the app knows are routed by
 * [WebViewNavigationClient], and a request for the redirect host is handed back to the parent as
 * the "urlRequestKey" fragment result.
 */
class ArticleViewFragment : WebViewFragment(), ViewBindingHolder<FragmentWebViewBinding> {

    /** Whether the screen stays open after handing a url request back. */
    fun interface ResultPolicy { fun staysOpenAfterResult(): Boolean }

    override val binding by viewBinding(WebViewBindingInflater)

    /**
     * Lazy, so the arguments are read only on first use; requireArguments throws if none were set.
     */
    val args by lazy { WebViewFragmentArgs.fromBundle(requireArguments()) }

    // Parameters by position: the url, then the redirect url (AppModule reads index 1).
    val viewModel: NavigationViewModel by viewModel { parametersOf(args.url, args.redirectUrl) }

    private val settingsRepository: SettingsRepository by inject()

    var resultPolicy = ResultPolicy { false }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        requireBinding().root

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = requireBinding()
        // Only a non-null toolbarTitle replaces the activity title; otherwise the title stays as
        // it was.
        args.toolbarTitle?.let { activity?.title = it }
        with(binding.webview) {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            // Installed before any load below, so the first navigation already passes through this
            // client.
            webViewClient = WebViewNavigationClient(viewModel, args.redirectUrl)
        }
        // Launched on the view lifecycle's scope, so these collectors stop when the view is
        // destroyed and start again when a new view is created.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.queryFlow.collect(ErrorStateCollector(binding.errorView, binding)) }
        viewLifecycleOwner.lifecycleScope.launch { settingsRepository.observeBoolean().collect(WebSettingsCollector(binding.webview)) }
        viewLifecycleOwner.lifecycleScope.launch { UrlRequestObserver(this@ArticleViewFragment)(this) }
        // On first creation the url is loaded. After recreation the saved history is restored, and
        // when restoreState returns null nothing could be restored, so the url is loaded fresh.
        if (savedInstanceState == null || binding.webview.restoreState(savedInstanceState) == null) {
            binding.webview.loadUrl(args.url)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // binding is null once the view is gone, and then no web state is saved.
        binding?.webview?.saveState(outState)
    }

    override fun clearBinding(binding: FragmentWebViewBinding) {
        // Stops any load still running in this binding's web view.
        binding.webview.stopLoading()
    }
}
