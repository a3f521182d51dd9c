package articleview

import androidx.lifecycle.ViewModelStoreOwner
import reader.ui.WebViewCache
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import org.koin.core.scope.Scope

private class SearchViewModelProvider(
  private val ownerProducer: () -> Any,
  private val scope: Scope
) : (() -> Any) {
  /**
   * Builds a WebViewCache factory in the given scope, without a qualifier, parameters or state.
   */
  override fun invoke(): Any {
    return getViewModelFactory(
      ownerProducer() as ViewModelStoreOwner,
      WebViewCache::class,
      null,
      null,
      null,
      scope
    )
  }
}
