package de.schwabo.newsapp.loginpay

import app.content.Failure
import app.content.Tracking
import app.display.SettingsStore
import app.intent.Help
import app.intent.NavigationAction
import app.settings.StringPref
import de.schwabo.newsapp.StopKoinRule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import navigation.HttpClient
import navigation.NavigationHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import purchase.viewmodel.PurchaseStateViewModel
import repository.OfferRepository
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope

/** Job 14: a purchase started as the offer page's buy starts it ends, with unpaid billing, in the error (help) path. */
@RunWith(RobolectricTestRunner::class)
class PurchaseJobTest {
    @get:Rule val koin = StopKoinRule(stopAppKoinFirst = false)

    @Test
    fun unpaidBillingEndsInErrorAndStoresNothing() {
        val koin = GlobalContext.get()
        val navigated = LinkedBlockingQueue<NavigationAction>()
        koin.get<HttpClient>().register(object : NavigationHandler {
            override fun handleNavigation(target: NavigationAction) = navigated.add(target)
        })
        // The purchase screen's view model, with the arguments BuyProduct navigates with.
        val viewModel = koin.get<PurchaseStateViewModel> { parametersOf("plus_monthly", Tracking(null, null), false) }
        val collecting = viewModel.purchaseStateFlow.launchIn(CoroutineScope(Dispatchers.Default))
        assertEquals(Help, navigated.poll(10, TimeUnit.SECONDS))
        collecting.cancel()

        val repository = koin.get<OfferRepository>()
        assertTrue(runBlocking { withTimeout(20_000) { repository.fetchPurchases() } } is Failure)
        assertTrue(repository.getPurchases().value.isEmpty())
        assertNull(koin.get<SettingsStore>().get<String>(StringPref("key.purchase.list")))
    }
}
