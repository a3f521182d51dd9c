package de.schwabo.newsapp.loginpay

import app.content.Failure
import app.content.Tracking
import app.display.SettingsStore
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.intent.BuyProduct
import app.intent.Help
import app.intent.NavigationAction
import app.settings.StringPref
import de.schwabo.newsapp.StandInServer
import de.schwabo.newsapp.StopKoinRule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import navigation.HttpClient
import navigation.NavigationHandler
import newsapp.server.LaunchApp
import newsapp.server.all
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import pay.ui.PurchaseErrorRetryFragment
import pay.ui.PurchaseStateFragment
import purchase.viewmodel.PurchaseStateViewModel
import repository.OfferRepository
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope

/** A purchase started as the offer page's buy starts it ends, with unpaid billing, in the error (help) path. */
@RunWith(RobolectricTestRunner::class)
class PurchaseJobTest {

    companion object {
        /**
         * One server for all tests of the class, started and stopped by the class rule.
         */
        @ClassRule @JvmField val standIn = StandInServer()
    }
    /**
     * stopAppKoinFirst = false keeps the Koin that the app's start has set up available to
     * GlobalContext.get() in each test.
     */
    @get:Rule val koin = StopKoinRule(stopAppKoinFirst = false)

    @Test
    fun unpaidBillingEndsInErrorAndStoresNothing() {
        val koin = GlobalContext.get()
        // Unbounded queue, so add always accepts the action and the handler returns true.
        val navigated = LinkedBlockingQueue<NavigationAction>()
        // Registered before the view model exists, so the navigation it sends while collected is
        // recorded here.
        koin.get<HttpClient>().register(object : NavigationHandler {
            override fun handleNavigation(target: NavigationAction) = navigated.add(target)
        })
        // The purchase screen's view model, with the arguments BuyProduct navigates with.
        val viewModel = koin.get<PurchaseStateViewModel> { parametersOf("plus_monthly", Tracking(null, null), false) }
        // Collection runs on Dispatchers.Default, because the test thread blocks on the queue
        // below.
        val collecting = viewModel.purchaseStateFlow.launchIn(CoroutineScope(Dispatchers.Default))
        // poll gives null after 10 s without a navigation, and null then fails the equality with
        // Help.
        assertEquals(Help, navigated.poll(10, TimeUnit.SECONDS))
        // Ends the background collection so it does not run on into the next checks.
        collecting.cancel()

        val repository = koin.get<OfferRepository>()
        // fetchPurchases must end in Failure within 20 s; withTimeout throws and fails the test
        // otherwise.
        assertTrue(runBlocking { withTimeout(20_000) { repository.fetchPurchases() } } is Failure)
        assertTrue(repository.getPurchases().value.isEmpty())
        // Null means no purchase list was stored under this preference key.
        assertNull(koin.get<SettingsStore>().get<String>(StringPref("key.purchase.list")))
    }

    /** In the started app, the error dialog replaces the progress dialog; Retry buys again, Cancel leaves no dialog over the screen. */
    @Test
    fun failedPurchaseInTheStartedAppLeavesNoProgressDialog() {
        val activity = LaunchApp.startAsFirstTimeUser(3000)
        val window = activity.window.decorView
        // The purchase answers from a background thread, so the waits count real time (up to 30 s).
        fun waitFor(done: () -> Boolean) {
            // The limit is wall-clock time, 30 s from now, not the app's simulated time.
            val end = System.currentTimeMillis() + 30_000
            // Each round advances the app by 1000 ms; reaching the limit does not fail by itself,
            // the following assertion does.
            while (!done() && System.currentTimeMillis() < end) LaunchApp.runFor(1000, window)
        }
        GlobalContext.get().get<HttpClient>().navigate(BuyProduct("plus_monthly", Tracking(null, null)))
        waitFor { activity.supportFragmentManager.all().any { it is PurchaseErrorRetryFragment } }
        // The progress dialog's fragment must be gone once the error fragment is shown.
        assertTrue(activity.supportFragmentManager.all().none { it is PurchaseStateFragment })
        // single also asserts that exactly one error fragment exists.
        val failed = activity.supportFragmentManager.all().single { it is PurchaseErrorRetryFragment }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // After Retry, waits for an error fragment that is a different instance from the first
        // one.
        waitFor { activity.supportFragmentManager.all().any { it is PurchaseErrorRetryFragment && it !== failed } }
        assertTrue(activity.supportFragmentManager.all().any { it is PurchaseErrorRetryFragment && it !== failed })
        // The first error fragment and any progress fragment must be gone; only the new error
        // fragment remains.
        assertTrue(activity.supportFragmentManager.all().none { it === failed || it is PurchaseStateFragment })
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Gives the dismissal after Cancel one second to run before checking.
        LaunchApp.runFor(1000, window)
        // No DialogFragment of any kind may be left in the fragment managers.
        assertTrue(activity.supportFragmentManager.all().none { it is DialogFragment })
        assertTrue(GlobalContext.get().get<OfferRepository>().getPurchases().value.isEmpty())
    }
}
