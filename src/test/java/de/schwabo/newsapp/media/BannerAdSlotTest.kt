package de.schwabo.newsapp.media

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import ads.model.Ad
import androidx.test.core.app.ApplicationProvider
import api.fallback.FallbackProvider
import app.bannerad.di.BannerAdModule
import app.consent3.AdsConsentController
import app.consent3.ConsentController
import app.consent3.ConsentController.ConsentStatus
import app.content.AuthStatus
import app.json2.AdapterRegistry
import app.subscription.LoginState
import app.subscription.SubscriptionState
import app.subscription.UserState
import com.squareup.moshi.Moshi
import consent2.ConsentManager
import consent2.ConsentStatus as CmpStatus
import consent2.Vendor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import login.LoginRepository
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 30: a bannerAd block becomes an ad slot that shows the ad stand-in's placeholder once loaded. */
@RunWith(RobolectricTestRunner::class)
class BannerAdSlotTest {
    @get:Rule val koin = de.schwabo.newsapp.StopKoinRule()

    private val consent = object : ConsentManager {
        override fun observeHasConsent() = flowOf(true)
        override fun observeVendorsAccepted() = flowOf(true)
        override fun observeCanShowAds() = flowOf(true)
        override suspend fun acceptVendor(vendor: Vendor) = true
        override fun isGoogleAnalyticsGranted() = true
        override fun reset() {}
        override fun observeState(): Flow<CmpStatus> = emptyFlow()
        override suspend fun updateConsent(update: app.consent4.Vendor) {}
    }

    private val login = object : LoginRepository {
        override fun setUserId(userId: String) {}
        override fun login(email: String?) = false
        override suspend fun refreshTokens(userId: String?) {}
        override suspend fun syncSubscriptions() {}
        override fun logout() = false
        override fun isLoggedIn() = false
        override fun hasActiveSubscriptions() = false
        override fun getSubscriptionStates() = flowOf(UserState(LoginState.LoggedOut, SubscriptionState.Inactive))
        override suspend fun getUserId() = ""
        override fun hasAccessTo(authStatus: AuthStatus) = false
    }

    @Test
    fun bannerAdBlockShowsPlaceholderAndReportsLoaded() {
        val registry = AdapterRegistry()
        val graph = startKoin {
            androidContext(ApplicationProvider.getApplicationContext<Application>())
            modules(
                module {
                    single<ConsentManager> { consent }
                    single<LoginRepository> { login }
                },
                module(moduleDeclaration = BannerAdModule(registry, AdsConsentController.Config(isTestMode = false))),
            )
        }.koin
        val moshi = Moshi.Builder().also(registry::configure).build()
        val json = """{"type":"bannerAd","adUnitIds":{"android":"local/banner","ios":"local/banner"},
            "sizes":[{"width":300,"height":250}],"preload":"initial","targeting":{}}"""
        val ad = moshi.adapter(FallbackProvider::class.java).fromJson(json)!!.createFallback() as Ad

        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        val slot = graph.get<ConsentController>().createConsentForm(scope)
        slot.setVendors(listOf(ad))
        val statuses = mutableListOf<ConsentStatus>()
        scope.launch { slot.getVendorStatus(ad).collect { statuses += it } }
        val view = slot.createVendorView(ad) as ViewGroup
        // As on screen: the slot's view is attached, then the looper runs.
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(view)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(ConsentStatus.SUCCESS, statuses.last())
        assertEquals("Ad local/banner", (view.getChildAt(0) as TextView).text.toString())
        scope.cancel()
    }
}
