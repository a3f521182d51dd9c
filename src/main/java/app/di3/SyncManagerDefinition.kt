/*
 * Builds the LoginNavigationHandler that AppModule binds to NavigationHandler and creates at
 * startup. It passes the Android context held by Koin first, followed by five dependencies
 * resolved by type.
 */
package app.di3

import login2.LoginNavigationHandler
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SyncManagerDefinition : Function2<Scope, ParametersHolder, LoginNavigationHandler> {
    override fun invoke(
        p0: Scope,
        p1: ParametersHolder
    ): LoginNavigationHandler {
        return LoginNavigationHandler(
            p0.androidContext(),
            p0.get(),
            p0.get(),
            p0.get(),
            p0.get(),
            p0.get(),
        )
    }
}
