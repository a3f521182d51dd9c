/*
 * Builds the LoginErrorDialogHandlerImpl, imported under the alias LoginErrorDialogPresenter, that
 * is bound to LoginErrorDialogHandler. Its one argument is resolved by type.
 */
package app.di3

import app.login.state.LoginErrorDialogHandlerImpl as LoginErrorDialogPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PreferencesStoreDefinition : Function2<Scope, ParametersHolder, LoginErrorDialogPresenter> {
    override fun invoke(
        p0: Scope,
        p1: ParametersHolder
    ): LoginErrorDialogPresenter {
        return LoginErrorDialogPresenter(
            p0.get(),

        )
    }
}
