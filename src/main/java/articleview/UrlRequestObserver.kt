package articleview

import android.os.Bundle
import kotlinx.coroutines.CoroutineScope

/**
 * Suspends as long as urlRequests emits, delivering each URL as a fragment result.
 */
private class UrlRequestObserver(private val fragment: WebViewFragmentImpl) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // Collect the URLs that the web view client forwards through the view model
    fragment.viewModel.urlRequests.collect { url ->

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
