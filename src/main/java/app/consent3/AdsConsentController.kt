/*
 * Configures the Mobile Ads SDK once, at construction, and hands out consent sessions. In test
 * mode, the device's hashed ID is registered as a test device before the SDK is initialized. The
 * SDK is initialized only when the consent manager reports that analytics is granted. A runtime ad
 * test-mode flag lives in a state flow, and each session created by createConsentForm reads it
 * through a lambda.
 */
package app.consent3

import android.content.Context
import android.provider.Settings
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import kotlinx.coroutines.CoroutineScope
import consent2.ConsentManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import login.LoginRepository
import java.math.BigInteger
import java.security.MessageDigest
import java.util.Locale

class AdsConsentController(
    private val context: Context,
    private val loginModule: LoginRepository,
    private val consentModule: ConsentManager,
    config: Config,
) : ConsentController {
    /**
     * The dev settings' ad test mode; false until setAdTestMode(true) is called.
     */
    private val adTestMode: MutableStateFlow<Boolean> = MutableStateFlow(false)

    init {
        // The config is only read here and is not stored, so changing test devices later needs a
        // new controller.
        if (config.isTestMode) {
            // Registers this device as a test device, identified by the upper-case MD5 of its Android ID
            val androidId = Settings.Secure.getString(context.contentResolver, "android_id")
            val deviceId: String? = if (androidId != null) {
                val md = MessageDigest.getInstance("MD5")
                // Signum 1 keeps the digest non-negative, but toString(16) drops leading zeros: a
                // digest starting with byte 0x0A yields 31 hex characters, which padStart restores
                // to 32.
                val hex = BigInteger(1, md.digest(androidId.toByteArray())).toString(16)
                hex.padStart(32, '0').uppercase(Locale.ENGLISH)
            } else {
                null
            }
            val testDeviceIds = ArrayList<String?>()
            val ids = listOf(deviceId)
            testDeviceIds.clear()
            testDeviceIds.addAll(ids)
            // filterNotNull drops the null entry, so a missing Android ID registers no test
            // devices but still applies the configuration.
            val requestConfiguration = RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds.filterNotNull()).build()
            MobileAds.setRequestConfiguration(requestConfiguration)
        }
        // Without analytics consent the SDK is not initialized here, and the completion callback
        // does nothing.
        if (consentModule.isGoogleAnalyticsGranted()) {
            MobileAds.initialize(context) { }
        }
    }

    override fun getAdTestMode(): Flow<Boolean> {
        return adTestMode
    }

    override fun setAdTestMode(enabled: Boolean) {
        adTestMode.value = enabled
    }

    override fun createConsentForm(scope: CoroutineScope): ConsentController.ConsentPresenter {
        // The testMode lambda reads adTestMode on every call, so the session sees
        // changes made after it was created.
        return SessionImpl(
            context = context,
            scope = scope,
            loginModule = loginModule,
            consentModule = consentModule,
            testMode = {
                adTestMode.value
            },
        )
    }

    data class Config(
        val isTestMode: Boolean,
    )
}
