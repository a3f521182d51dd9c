/*
 * Builds the eagerly created NetworkCacheController. Its two constructor arguments are resolved
 * from the Koin scope by type.
 */
package app.di3

import app.login.navigation.NetworkCacheController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ProfileServiceDefinition : Function2<Scope, ParametersHolder, NetworkCacheController> {
    override fun invoke(
        p0: Scope,
        p1: ParametersHolder
    ): NetworkCacheController {
        return NetworkCacheController(
            p0.get(),
            p0.get(),
        )
    }
}
