package purchase.di

import app.tracking.adjust.AdjustModuleImpl
import app.tracking.adjust.AdjustModuleImpl.AdjustSettings
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import token.TokenHandler

class PurchaseViewModelFactory(
    val settings: AdjustSettings
) : (Scope, ParametersHolder) -> AdjustModuleImpl {
    /**
     * Parameters are ignored. The Android context and an unqualified TokenHandler come from
     * the Koin scope and must be registered there.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AdjustModuleImpl {
        return AdjustModuleImpl(
            scope.androidContext(),
            scope.get(TokenHandler::class, null, null),
            settings
        )
    }
}
