/*
 * Koin definition that builds an AlreadyLoggedInToast from the Android context registered with
 * Koin, which androidContext requires to be set at startup.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.login.AlreadyLoggedInToast
import org.koin.android.ext.koin.androidContext

object StorageSingleDefinition : Function2<Scope, ParametersHolder, AlreadyLoggedInToast> {
    override fun invoke(first: Scope, second: ParametersHolder): AlreadyLoggedInToast {
        val first1 = first
        return AlreadyLoggedInToast(first1.androidContext())
    }
}
