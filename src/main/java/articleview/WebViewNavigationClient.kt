package articleview

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import de.schwabo.newsapp.R
import app.intent.ShareLink
import app.content.ErrorModel

/**
 * Custom WebViewClient which intercepts URL loading and redirects it
 * to be handled by the app itself, rather than requiring an external
 * application.
 */
class WebViewNavigationClient(val viewModel: NavigationViewModel, val initialHost: String?) : WebViewClient() {

  /**
   * Last URL given to shouldOverrideUrlLoading; an HTTP error for this URL is shown as a page
   * error.
   */
  var currentUrl = ""

  /**
   * Performs the actual evaluation of which parts of the
   * app the current URL request is handed to, as a sort
   * of "pseudo router".
   */
  private fun handleUrl(uri: Uri): Boolean {
    val handledNavigation = viewModel.navigationModule.resolve(uri)

    // True means the app took the URL and the web view must not load it itself.
    val didOverride = when {
      // First see if we can perform navigation within the scope of the app
      handledNavigation != null -> {
        viewModel.navigationModule.navigate(handledNavigation)
        true
      }
      // else: The URL is on the redirect host, so hand it to the observers of the view model
      initialHost?.isNotEmpty() == true && Uri.parse(initialHost).host == uri.host -> {
        viewModel.requestChannel.tryEmit(uri.toString())
        true
      }
      // else: We know nothing about the host they are requesting
      else -> false
    }

    // An unhandled link with a scheme other than https goes out as a share link, and that
    // navigation result decides the return value.
    if (!didOverride && uri.scheme != "https") {
      return viewModel.navigationModule.navigate(ShareLink(uri.toString(), false, null, true, null))
    }
    return didOverride
  }

  override fun onPageFinished(view: WebView?, url: String?) {
    super.onPageFinished(view, url)
    // A page other than the failed one finished loading, so remove the stale error
    if (viewModel.currentUri?.toString() != url) {
      viewModel.currentUri = null
      viewModel.queryFlow.value = null
    }
  }

  override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, response: WebResourceResponse?) {
    super.onReceivedHttpError(view, request, response)
    // Only show the error for the requested page, not for unrelated resources that failed to load
    val desiredUri = when (request?.url?.toString()) {
      viewModel.url -> request?.url
      currentUrl -> request?.url
      else -> null
    }

    // Errors for unrelated resources end here without touching the view model.
    val uri = desiredUri ?: return

    response?.reasonPhrase
    // Since we received an error, we need to set that error on the view model
    viewModel.currentUri = uri
    // Remains of a removed log statement
    uri.toString()
    NavigationViewModel::class.simpleName
    Exception().stackTrace.firstOrNull()?.methodName
    // currentUri is set with the error so onPageFinished can tell whether the failed page or
    // another one finished.
    viewModel.queryFlow.value =
      ErrorModel(R.string.shared_ui_connection_error_title, R.string.shared_ui_connection_error_text)
  }

  override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
    // Recorded before routing so a later HTTP error for this URL is treated as a page error.
    currentUrl = request.url.toString()
    // The default handling runs only when the app did not take the URL.
    return handleUrl(request.url) || super.shouldOverrideUrlLoading(view, request)
  }

  /**
   * String variant of the callback; it records and routes the URL the same way.
   */
  override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
    currentUrl = url
    val uri = Uri.parse(url)
    return handleUrl(uri) || super.shouldOverrideUrlLoading(view, url)
  }
}
