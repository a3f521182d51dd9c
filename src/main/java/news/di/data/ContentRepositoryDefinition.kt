/*
 * Koin definition that builds a BasePlayerModule from the scope's Android context and the
 * Clearable already registered in the same scope.
 */
package news.di.data

import app.baseplayer.BasePlayerModule
import app.cache.Clearable
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ContentRepositoryDefinition : (Scope, ParametersHolder) -> BasePlayerModule {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = 
        BasePlayerModule(scope.androidContext(), scope.get<Clearable>())
}
