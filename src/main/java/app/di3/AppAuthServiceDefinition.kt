package app.di3

import net.openid.appauth.AuthorizationService
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AppAuthServiceDefinition : Function2<Scope, ParametersHolder, AuthorizationService> {
    override fun invoke(
        p0: Scope,
        p1: ParametersHolder
    ): AuthorizationService {
        // One AuthorizationService for the app, built from the Android context held by Koin.
        return AuthorizationService(
            p0.androidContext(),
        )
    }
}
