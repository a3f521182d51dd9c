package articleview

import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import org.koin.androidx.viewmodel.scope.emptyState
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.scope.Scope

private class NavigationViewModelFactoryProducer(
  private val ownerProducer: () -> Any,
  private val parameters: ParametersDefinition,
  private val scope: Scope
) : (() -> Any) {
  /**
   * The produced owner must be a ViewModelStoreOwner or the cast throws; no qualifier is used.
   */
  override fun invoke(): Any {
    return getViewModelFactory(
      ownerProducer() as ViewModelStoreOwner,
      NavigationViewModel::class,
      null,
      parameters,
      emptyState(),
      scope
    )
  }
}
