package articleview

import android.os.Bundle
import app.webview.ArticleViewFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Suspends as long as eventFlow emits, delivering each URL as a fragment result.
 */
class UrlRequestObserver(private val fragment: ArticleViewFragment) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // Collect the URLs that the web view client forwards through the view model
    fragment.viewModel.eventFlow.collect { url ->

      // Hand the URL back as a result to the parent fragment manager
      val result = Bundle().apply { putString("urlRequestKey", url) }
      // The parent's listener must be registered under this same key to receive the URL.
      fragment.parentFragmentManager.setFragmentResult("urlRequestKey", result)

      // Close the fragment through the activity unless it stays open
      if (!fragment.resultPolicy.staysOpenAfterResult()) {
        // Does nothing when the fragment has no activity.
        fragment.activity?.onBackPressed()
      }
    }
  }
}
