/*
 * Yields the ViewModelStore of the owner the producer returns; a non-owner makes the cast throw.
 */
package articleview

import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelStoreProvider(
  private val ownerProducer: () -> Any
) : (() -> Any) {
  override fun invoke(): Any {
    return (ownerProducer() as ViewModelStoreOwner).viewModelStore
  }
}
