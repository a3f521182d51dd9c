/*
 * Inflates fragment_web_view without a parent and binds its error view and web view into a
 * FragmentWebViewBinding, failing when either child cannot be found.
 */
package articleview

import android.view.LayoutInflater
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import databinding.FragmentWebViewBinding
import de.schwabo.newsapp.R
import de.fenvatec.oneapp.core.shared.ui.view.ErrorView

object WebViewBindingInflater : (LayoutInflater) -> FragmentWebViewBinding {

  override fun invoke(inflater: LayoutInflater): FragmentWebViewBinding {
    val view = inflater.inflate(R.layout.fragment_web_view, null, false)
    // missingId tracks the lookup still pending, so the exception names the first view that was
    // not found: errorView if it is absent, otherwise webview.
    var missingId = R.id.errorView
    val errorView = ViewBindings.findChildViewById<ErrorView>(view, R.id.errorView)
    if (errorView != null) {
      missingId = R.id.webview
      val webview = ViewBindings.findChildViewById<WebView>(view, R.id.webview)
      if (webview != null) {
        // The root is cast to ConstraintLayout, so a layout with another root type throws
        // ClassCastException here.
        return FragmentWebViewBinding(view as ConstraintLayout, errorView, webview)
      }
    }
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }
}
