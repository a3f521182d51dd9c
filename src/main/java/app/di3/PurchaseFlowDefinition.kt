/*
 * Builds the RemoteSubscriptionDataSourceImpl bound to SubscriptionRemoteSource. It resolves six
 * dependencies from the scope and adds the listener captured at construction, giving seven
 * constructor arguments.
 */
package app.di3

import login2.LoginModuleImpl
import app.login.navigation.LogoutNavigator
import app.login.state.LoginErrorDialogHandler
import app.source.ContentSource
import cache.Fetcher
import login.data.InternalAccessTokenProvider
import login.data.InternalLoginTypeProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import subscription.data.RemoteSubscriptionDataSourceImpl

class PurchaseFlowDefinition(
    private val listener: LoginModuleImpl.Config,
) : Function2<Scope, ParametersHolder, RemoteSubscriptionDataSourceImpl> {
    override fun invoke(
        p0: Scope,
        p1: ParametersHolder
    ): RemoteSubscriptionDataSourceImpl {
        // Dependencies are resolved in this order, which differs from the constructor order
        val fetcher: Fetcher = p0.get()
        val logoutNavigator: LogoutNavigator = p0.get()
        val loginErrorDialogHandler: LoginErrorDialogHandler = p0.get()
        val accessTokenProvider: InternalAccessTokenProvider = p0.get()
        val loginTypeProvider: InternalLoginTypeProvider = p0.get()
        val contentSource: ContentSource = p0.get()
        // The arguments follow the constructor's positions, not the resolution order. For example,
        // loginErrorDialogHandler is resolved third but passed fourth, and the captured listener
        // fills slot five between it and loginTypeProvider.
        return RemoteSubscriptionDataSourceImpl(
            fetcher,
            logoutNavigator,
            accessTokenProvider,
            loginErrorDialogHandler,
            listener,
            loginTypeProvider,
            contentSource,
        )
    }
}
