/*
 * Builds a KoinViewModelFactory for NavigationViewModel from the given Koin scope and parameters
 * definition, with no qualifier.
 */
package articleview

import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.factory.KoinViewModelFactory
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.scope.Scope

private class NavigationViewModelFactoryProducer(
  private val ownerProducer: () -> Any,
  private val parameters: ParametersDefinition,
  private val scope: Scope
) : (() -> Any) {
  override fun invoke(): Any {
    // Throws ClassCastException before any factory is built unless the producer yields a
    // ViewModelStoreOwner.
    ownerProducer() as ViewModelStoreOwner
    return KoinViewModelFactory(
      NavigationViewModel::class,
      scope,
      null,
      parameters
    )
  }
}
