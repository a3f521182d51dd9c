package app.di3

import app.build.BuildSettings
import net.openid.appauth.AppAuthConfiguration
import net.openid.appauth.AuthorizationService
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import java.net.HttpURLConnection
import java.net.URL

object AppAuthServiceDefinition : Function2<Scope, ParametersHolder, AuthorizationService> {
    override fun invoke(
        p0: Scope,
        p1: ParametersHolder
    ): AuthorizationService {
        // One AuthorizationService for the app, built from the Android context held by Koin.
        // A sign-in server set by the base URL setting (the local stand-in) may speak plain http,
        // which AppAuth's default configuration refuses; production keeps the default.
        return AuthorizationService(
            p0.androidContext(),
            BuildSettings.baseUrlOverride?.let {
                AppAuthConfiguration.Builder()
                    .setConnectionBuilder { uri -> URL(uri.toString()).openConnection() as HttpURLConnection }
                    .setSkipIssuerHttpsCheck(true)
                    .build()
            } ?: AppAuthConfiguration.DEFAULT,
        )
    }
}
