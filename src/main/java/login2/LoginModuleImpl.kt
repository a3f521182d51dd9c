/*
 * Implements the login repository on top of a user state controller, a credentials flow and a
 * logout navigator. The credentials from the content source are collected eagerly into a
 * StateFlow, so login and logout can read the latest value without suspending. Login navigates
 * according to the credentials' login type and stores that type. Logout hands the credentials to
 * the navigator and clears the stored type. The status queries read the controller's login state
 * flow, captured once when the class is built.
 */
package login2

import android.net.Uri
import app.intent.toNavigationAction
import app.login.navigation.LogoutNavigator
import app.login.navigation.UserStateController
import login.data.InternalLoginTypeProvider
import app.source.ContentSource
import app.content.AuthStatus
import app.content.ArticleReference
import app.config2.Credentials
import app.config2.LoginType
import de.schwabo.newsapp.R
import app.intent.Restore
import app.login.state.LoginErrorDialogHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import login.LoginRepository
import app.pausing.PausingScope
import textsize.DeviceInfo
import textsize.TextSize
import app.subscription.LoginState
import app.subscription.UserState
import app.subscription.SubscriptionState

class LoginModuleImpl(
    private val userStateController: UserStateController,
    private val loginErrorDialogHandler: LoginErrorDialogHandler,
    private val loginHandler: LogoutNavigator,
    private val internalLoginTypeProvider: InternalLoginTypeProvider,
    private val toastHandler: DeviceInfo,
    configModule: ContentSource
) : LoginRepository {

    /**
     * Hosts both the eager credentials collection and the fire-and-forget saves and clears of the
     * login type, so that work outlives the calling method.
     */
    private val scope = PausingScope()

    /**
     * The flow starts at null and stays null until the source emits. While it is null, login and
     * logout do nothing but still return true.
     */
    private val loginResult: StateFlow<Credentials?> =
        configModule
            .getSubscriptions()
            .stateIn(scope, SharingStarted.Eagerly, null)

    /**
     * Captured once at construction; getSubscriptionStates, isLoggedIn and hasActiveSubscriptions
     * all read this same instance.
     */
    private val userStateFlow: StateFlow<UserState> = userStateController.getLoginState()

    override fun setUserId(userId: String) = userStateController.setSubscriptionToken(userId)
    override suspend fun refreshTokens(userId: String?) = userStateController.refreshTokens(userId)
    override suspend fun syncSubscriptions() = userStateController.syncSubscriptions()

    /**
     * Returns false only while the login state is LoginUnknown. Otherwise it returns true, and it
     * navigates and clears the stored type only when credentials are present.
     */
    override fun logout(): Boolean =
        if (userStateController.getLoginState().value.loginState != LoginState.LoginUnknown) when (val result = loginResult.value) {
            null -> true
            else -> {
                loginHandler.navigateAfterLogout(result)
                // Clearing runs asynchronously, so the stored login type may still be set when
                // logout returns.
                scope.launch { internalLoginTypeProvider.clearLoginType() }
                true
            }
        } else {
            val callingFunction = Exception().stackTrace.firstOrNull()?.methodName
            false
        }


    override fun login(email: String?): Boolean {
        // Proceeds only when the state is not LoggedIn. An already logged-in user gets a long
        // toast and false.
        return if (userStateController.getLoginState().value.loginState !is LoginState.LoggedIn) when (val result = loginResult.value) {
            null -> true
            else -> {
                when (result.loginType) {
                    LoginType.keycloak -> loginHandler.navigationHandler.navigate(Restore)
                    LoginType.mhsid -> {
                        // Any exception from parsing loginUrl or reading the redirect_uri
                        // parameter becomes a null redirect, and the web login still opens.
                        val redirectUri = try {
                            Uri.parse(result.loginUrl).getQueryParameter("redirect_uri")
                        } catch (e: Exception) {
                            null
                        }
                        loginHandler.navigationModule.navigate(
                                ArticleReference.WebReference(
                                    result.loginUrl,
                                    true,
                                    redirectUri,
                                    loginHandler.context.getString(R.string.login_webview_title),
                                    false
                                ).toNavigationAction()
                        )
                    }
                    else -> {}
                }
                // The type is saved whenever it is non-null, including types that matched no
                // navigation branch.
                result.loginType?.let { loginType ->
                    scope.launch { internalLoginTypeProvider.saveLoginType(loginType) }
                }
                true
            }
        } else {
            toastHandler.showToast(TextSize.LONG)
            val className = LoginModuleImpl::class.simpleName
            val callingFunction = Exception().stackTrace.firstOrNull()?.methodName
            false
        }
    }

    /**
     * Records the error for the dialog handler first. The result is logout's, so it is false while
     * the login state is LoginUnknown.
     */
    override fun hasAccessTo(errorDialogType: AuthStatus): Boolean {
        loginErrorDialogHandler.populateError(errorDialogType)
        return logout()
    }

    override fun getSubscriptionStates(): Flow<UserState> = userStateFlow

    override fun isLoggedIn(): Boolean = userStateFlow.value.loginState is LoginState.LoggedIn

    /**
     * True only when the subscription state is a SubscriptionInfo whose flag is true. Any other
     * state gives false.
     */
    override fun hasActiveSubscriptions(): Boolean =
        (userStateFlow.value.subscriptionState as? SubscriptionState.SubscriptionInfo)?.hasActiveSubscriptions == true

    /**
     * A null token is returned as an empty string.
     */
    override suspend fun getUserId(): String = userStateController.getValidSubscriptionToken().orEmpty()
    /**
     * Login endpoint settings. Only the last three fields have defaults, and the default
     * redirectUri uses the default redirectScheme.
     */
    data class Config(
        val loginBaseUri: String,
        val loginAuthorizationEndpointUri: String,
        val loginTokenEndpointUri: String,
        val logoutUri: String,
        val redirectScheme: String = "examplenews",
        val redirectUri: String = "examplenews://auth",
        val appPackageName: String = "com.example.news"
    )
}
