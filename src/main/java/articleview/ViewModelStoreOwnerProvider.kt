/*
 * Returns the ViewModelStore of the producer's result, which must be a ViewModelStoreOwner.
 */
package articleview

import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelStoreOwnerProvider(
  private val ownerProducer: () -> Any
) : (() -> Any) {
  override fun invoke(): Any {
    return (ownerProducer() as ViewModelStoreOwner).viewModelStore
  }
}
