/*
 * Checks the subscription check of SubscriptionRepositoryImpl against a local ContentServer. The
 * test wires a RemoteSubscriptionDataSourceImpl by hand from a plain Moshi, a 1 MiB HTTP cache,
 * AppAuth token access and SsoConfig, all pointed at the server's base URL. The same purchase list
 * is sent twice: before server.reportPurchase the answer is unpaid with no token, after it paid
 * with the product and a token. The order matters: the report must come between the two calls.
 */
package de.schwabo.newsapp.loginpay

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.content.Success
import app.display.SettingsStore2
import app.json2.AdapterRegistry
import app.login.navigation.LogoutNavigator
import app.login.state.LoginErrorDialogHandlerImpl
import app.login.state.SettingsAuthStateStore
import app.network2.ApiServiceProvider
import app.network2.HttpClientFactory
import app.network2.RetrofitFactory
import app.subscription2.SubscriptionRepositoryImpl
import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.oneapp.login.impl.domain.entity.Subscription
import de.fenvatec.oneapp.pay.impl.data.model.PurchaseModel
import de.schwabo.newsapp.StopKoinRule
import kotlinx.coroutines.runBlocking
import login.data.InternalAccessTokenProviderImpl
import login.data.InternalLoginTypeProviderImpl
import login2.LoginModuleImpl
import navigation.HttpClient
import navigation.NavigationHandler
import net.openid.appauth.AuthorizationService
import newsapp.server.ContentServer
import okhttp3.Cache
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import subscription.data.LocalSubscriptionDataSourceImpl
import subscription.data.RemoteSubscriptionDataSourceImpl

/** The subscription check (POST service/sso/token/subscription) answers paid only for a reported purchase. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionCheckTest {
    /**
     * Default arguments, since this test builds its own objects instead of starting the app.
     */
    @get:Rule val koin = StopKoinRule()

    /**
     * Started when JUnit creates the test instance, one server per test.
     */
    private val server = ContentServer().start()

    @After fun stop() { server.stop() }

    @Test
    fun unpaidWithoutReportedPurchaseAndPaidWithOne() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val settings = SettingsStore2(context)
        // A plain Moshi with no registry adapters, and a cache of 1L shl 20 = 1,048,576 bytes in
        // the app's cache directory.
        val fetcher = ApiServiceProvider(RetrofitFactory("${server.baseUrl}/sb/v1", Moshi.Builder().build(), HttpClientFactory(Cache(context.cacheDir, 1L shl 20))))
        // A java.lang.reflect proxy: every HttpClient call goes to a handler that returns false.
        val navigation = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(HttpClient::class.java)) { _, _, _ -> false } as HttpClient
        // The login config and SsoConfig both use URLs under the server's base URL, so every
        // request stays on the local server.
        val remote = RemoteSubscriptionDataSourceImpl(
            fetcher,
            LogoutNavigator(navigation, object : NavigationHandler {}, context),
            InternalAccessTokenProviderImpl(AuthorizationService(context), SettingsAuthStateStore(settings)),
            LoginErrorDialogHandlerImpl(context),
            LoginModuleImpl.Config("${server.baseUrl}/", "${server.baseUrl}/auth", "${server.baseUrl}/token", "${server.baseUrl}/logout"),
            InternalLoginTypeProviderImpl(context),
            SsoConfig(server.baseUrl),
        )
        // Local side backed by the same settings store as the token provider above.
        val repository = SubscriptionRepositoryImpl(remote, LocalSubscriptionDataSourceImpl(settings, AdapterRegistry()))
        // One purchase: type "subs", product plus_monthly, token play-token-1.
        val purchases = listOf(PurchaseModel("subs", listOf("plus_monthly"), "play-token-1"))

        // A result other than Success makes the cast throw and fails the test.
        val unpaid = (repository.getSubscription(purchases) as Success<Subscription>).data
        assertFalse(unpaid.subscriptionInformation.hasActiveSubscription)
        assertNull(unpaid.subscriptionToken)

        // Only the billing side (here: the test) reports a purchase token as paid.
        server.reportPurchase("play-token-1")
        // Same list as before; only the server's record of the token has changed.
        val paid = (repository.getSubscription(purchases) as Success<Subscription>).data
        assertTrue(paid.subscriptionInformation.hasActiveSubscription)
        // single also asserts that exactly one active subscription comes back.
        assertEquals("plus_monthly", paid.subscriptionInformation.activeSubscriptions.single().productId)
        assertNotNull(paid.subscriptionToken)
    }
}
