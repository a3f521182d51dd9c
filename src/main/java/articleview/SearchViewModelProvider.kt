/*
 * Creates a KoinViewModelFactory for WebViewCache in the given Koin scope, with no qualifier and
 * no parameters.
 */
package articleview

import androidx.lifecycle.ViewModelStoreOwner
import reader.ui.WebViewCache
import org.koin.androidx.viewmodel.factory.KoinViewModelFactory
import org.koin.core.scope.Scope

private class SearchViewModelProvider(
  private val ownerProducer: () -> Any,
  private val scope: Scope
) : (() -> Any) {
  override fun invoke(): Any {
    // Throws ClassCastException before building the factory unless the producer yields a
    // ViewModelStoreOwner.
    ownerProducer() as ViewModelStoreOwner
    return KoinViewModelFactory(
      WebViewCache::class,
      scope,
      null,
      null
    )
  }
}
