package de.schwabo.newsapp.loginpay

import android.app.Activity
import android.content.Intent
import app.subscription.SubscriptionState
import de.fenvatec.oneapp.MainActivity
import de.schwabo.newsapp.R
import de.schwabo.newsapp.StandInServer
import de.schwabo.newsapp.StopKoinRule
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import login.LoginRepository
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.EndSessionRequest
import net.openid.appauth.EndSessionResponse
import net.openid.appauth.browser.BrowserDescriptor
import newsapp.server.LaunchApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.HttpURLConnection
import java.net.URL

/** "Log in" in the settings signs in at the stand-in's OpenID endpoints, "Log out" ends the session. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class SignInTest {

    companion object {
        @ClassRule @JvmField val standIn = StandInServer()
    }

    /**
     * Keeps the Koin set up by the app's start, which the test reads through GlobalContext.
     */
    @get:Rule val koin = StopKoinRule(stopAppKoinFirst = false)

    /** Taps [entry] and plays the browser's part of the AppAuth request it starts: opens it at the stand-in, returns [result]. */
    private fun MainActivity.tapAndBrowse(entry: String, result: (request: String, redirect: String?) -> Intent) {
        val window = window.decorView
        // On a miss, the failure message lists everything on the screen.
        assertTrue(LaunchApp.describe(window).joinToString("\n"), LaunchApp.tapText(window, entry))
        LaunchApp.runFor(1000, window)
        // The activity that the tap started for result, as Robolectric's shadow recorded it.
        val started = shadowOf(this).nextStartedActivityForResult.intent
        // The data of the nested "authIntent" extra is the address a browser would open.
        val address = started.getParcelableExtra<Intent>("authIntent")!!.dataString!!
        assertTrue(address, address.startsWith("${standIn.server.baseUrl}/auth/realms/sb/protocol/openid-connect/"))
        val browser = URL(address).openConnection() as HttpURLConnection
        // Redirects are not followed, so the Location header of the first answer can be read.
        browser.instanceFollowRedirects = false
        // The callback gets the serialized request from "authRequest" and the Location value, and
        // its intent goes back as RESULT_OK to the recorded start.
        shadowOf(this).receiveResult(started, Activity.RESULT_OK, result(started.getStringExtra("authRequest")!!, browser.getHeaderField("Location")))
        // Four seconds for the app to process the result and update the screen.
        LaunchApp.runFor(4000, window)
    }

    @Test
    fun logInAndOutThroughTheSettings() {
        // A fresh app start as a first-time user, with 3000 ms to settle.
        val activity = LaunchApp.startAsFirstTimeUser(3000)
        val window = activity.window.decorView
        val koin = GlobalContext.get()
        // The device's browser (the host's part): AppAuth looks for one when its service is built, at the app's start.
        AuthorizationService::class.java.getDeclaredField("mBrowser").apply { isAccessible = true }
            .set(koin.get<AuthorizationService>(), BrowserDescriptor("com.example.browser", setOf("stand-in"), "1", false))
        // Opens the profile item of the menu, where "Log in" and "Log out" are shown.
        shadowOf(activity).clickMenuItem(R.id.item_profile)
        LaunchApp.runFor(2000, window)

        // Rebuilds the request from its JSON and completes it with the redirect URI, as a browser
        // returning to the app would.
        activity.tapAndBrowse("Log in") { request, redirect ->
            AuthorizationResponse.Builder(AuthorizationRequest.jsonDeserialize(request)).fromUri(android.net.Uri.parse(redirect)).build().toIntent()
        }
        var screen = LaunchApp.describe(window).joinToString("\n")
        assertTrue(screen, screen.contains("Logged in as leser@example.org") && screen.contains("Log out"))
        // Same Koin instance as the app's, so it reads the state the login just wrote.
        val login = koin.get<LoginRepository>()
        // The subscription sync ran: unpaid, and no subscription token, so premium articles keep their offer block.
        assertEquals(SubscriptionState.SubscriptionInfo(false), runBlocking { login.getSubscriptionStates().first().subscriptionState })
        assertEquals("", runBlocking { login.getUserId() })

        // The logout response copies the request's state; the redirect value is not needed here.
        activity.tapAndBrowse("Log out") { request, _ ->
            EndSessionRequest.jsonDeserialize(request).let { EndSessionResponse.Builder(it).setState(it.state).build().toIntent() }
        }
        screen = LaunchApp.describe(window).joinToString("\n")
        // After logout the entry reads "Log in" again and no account line remains.
        assertTrue(screen, screen.contains("Log in") && !screen.contains("Logged in as"))
    }
}
