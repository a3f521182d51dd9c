/*
 * Chooses the post-logout destination by login type: mhsid opens the logout URL in a titled web
 * view, keycloak opens Subscribe, and any other type navigates nowhere and returns false.
 */
package app.login.navigation

import android.content.Context
import android.net.Uri

import app.config2.Credentials
import app.config2.LoginType
import app.intent.ShareLink
import app.intent.Subscribe

import de.schwabo.newsapp.R

import navigation.HttpClient
import navigation.NavigationHandler

/**
 * Navigates to the logout destination that belongs to the login type of the given credentials.
 */
class LogoutNavigator(
    val navigationModule: HttpClient,
    val navigationHandler: NavigationHandler,
    val context: Context,
) {
    fun navigateAfterLogout(
        credentials: Credentials
    ): Boolean {
        return when (credentials.loginType) {
            LoginType.mhsid -> {
                // A parse failure yields a null redirect URL instead of an exception, as does a
                // missing redirect_uri parameter.
                val redirectUrl = try {
                    Uri.parse(credentials.logoutUrl)
                        .getQueryParameter("redirect_uri")
                } catch (ex: Exception) {
                    null
                }
                navigationModule.navigate(
                    ShareLink(credentials.logoutUrl, true,
                        context.getString(R.string.logout_webview_title), true,
                        redirectUrl)
                )
            }
            LoginType.keycloak -> {
                navigationHandler.navigate(Subscribe)
            }
            else -> {
                false
            }
        }
    }
}
