/*
 * Builds the LoginModuleImpl that AppModule binds to LoginRepository. It first resolves six
 * dependencies from the Koin scope into typed locals, then passes them to the constructor.
 */
package app.di3

import login2.LoginModuleImpl
import app.login.navigation.LogoutNavigator
import app.login.navigation.UserStateController
import app.login.state.LoginErrorDialogHandler
import app.source.ContentSource
import textsize.DeviceInfo
import login.data.InternalLoginTypeProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BillingDefinition : Function2<Scope, ParametersHolder, LoginModuleImpl> {
    override fun invoke(
        p0: Scope,
        p1: ParametersHolder
    ): LoginModuleImpl {
        // Dependencies are resolved in this order, which differs from the constructor order
        val userStateController: UserStateController = p0.get()
        val loginErrorDialogHandler: LoginErrorDialogHandler = p0.get()
        val logoutNavigator: LogoutNavigator = p0.get()
        val contentSource: ContentSource = p0.get()
        val loginTypeProvider: InternalLoginTypeProvider = p0.get()
        val deviceInfo: DeviceInfo = p0.get()
        // Arguments are positional, so this list must follow the constructor's order rather than
        // the order of the locals. For example, loginTypeProvider is resolved fifth but passed
        // fourth, and contentSource is resolved fourth but passed last.
        return LoginModuleImpl(
            userStateController,
            loginErrorDialogHandler,
            logoutNavigator,
            loginTypeProvider,
            deviceInfo,
            contentSource,
        )
    }
}
