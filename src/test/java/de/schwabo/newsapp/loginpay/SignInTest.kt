package de.schwabo.newsapp.loginpay

import android.content.Context
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.content.AuthStatus
import app.display.SettingsStore2
import app.json2.AdapterRegistry
import app.login.navigation.LoginStateControllerImpl
import app.login.state.AuthStateStore
import app.login.state.LoginErrorDialogHandler
import app.login.state.SettingsAuthStateStore
import de.schwabo.newsapp.StopKoinRule
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import login.data.AuthIntentProviderImpl
import login.data.InternalAccessTokenProviderImpl
import login.data.InternalLoginTypeProviderImpl
import login2.LoginModuleImpl
import net.openid.appauth.AppAuthConfiguration
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import newsapp.server.ContentServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import subscription.data.LocalSubscriptionDataSourceImpl
import java.net.HttpURLConnection
import java.net.URL
import kotlin.concurrent.thread

/** Job 16: sign-in through the OpenID endpoints (auth, then token) of the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    @get:Rule val koin = StopKoinRule()

    private val server = ContentServer().start()

    @After fun stop() { server.stop() }

    @Test
    fun authorizationCodeIsExchangedForTokens() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val settings = SettingsStore2(context)
        val base = "${server.baseUrl}/auth/realms/sb/protocol/openid-connect/"
        val config = LoginModuleImpl.Config(base, base + "auth", base + "token", base + "logout")
        // The stand-in server speaks plain http on loopback; AppAuth's default accepts https only.
        val authService = AuthorizationService(context, AppAuthConfiguration.Builder()
            .setConnectionBuilder { uri -> URL(uri.toString()).openConnection() as HttpURLConnection }
            .setSkipIssuerHttpsCheck(true).build())
        val authStore: AuthStateStore = SettingsAuthStateStore(settings)
        val errors = mutableListOf<AuthStatus>()
        val errorHandler = object : LoginErrorDialogHandler {
            override fun populateError(errorDialogType: AuthStatus) { errors += errorDialogType }
            override fun getErrors() = emptyFlow<Nothing>()
        }
        val sso = SsoConfig(server.baseUrl)
        val tracker = RecordingTracker()
        val intents = AuthIntentProviderImpl(authStore, authService, config, sso, tracker)
        val controller = LoginStateControllerImpl(authStore, authService, sso, errorHandler, tracker,
            InternalAccessTokenProviderImpl(authService, authStore), InternalLoginTypeProviderImpl(context),
            LocalSubscriptionDataSourceImpl(settings, AdapterRegistry()))

        // The browser's part: the auth endpoint redirects back with a code.
        var request = intents.buildAuthorizationRequest()
        while (request == null) { shadowOf(Looper.getMainLooper()).idle(); request = intents.buildAuthorizationRequest() }
        val browser = URL(request.toUri().toString()).openConnection() as HttpURLConnection
        browser.instanceFollowRedirects = false
        val redirect = Uri.parse(browser.getHeaderField("Location"))
        assertEquals(config.redirectUri, redirect.buildUpon().clearQuery().build().toString())
        val result = AuthorizationResponse.Builder(request).fromUri(redirect).build().toIntent()

        // The app's part: the code goes to the token endpoint; AppAuth answers on the main looper.
        val done = thread { runBlocking { controller.handleLoginResult(result) } }
        while (done.isAlive) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }

        assertEquals(emptyList<AuthStatus>(), errors)
        val state = authStore.getAuthState()
        assertTrue(state.isAuthorized)
        assertNotNull(state.refreshToken)
    }
}
