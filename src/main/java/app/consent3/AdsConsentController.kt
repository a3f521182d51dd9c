package app.consent3

import ab.i2_2
import ab.j2_2
import ab.l2_2
import ab.m2_2
import ab.m_2
import android.content.Context
import android.os.RemoteException
import android.provider.Settings
import b2.h_2
import kotlinx.coroutines.CoroutineScope
import consent2.ConsentManager
import ads.c60
import ads.cq_2
import ads.m60
import ads.so_2
import ads.zx
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import logging.Logger
import login.LoginRepository
import java.math.BigInteger
import java.security.MessageDigest
import java.util.Locale
import java.util.Objects
import ua.l_2
import util.ReflectionUtils
import zt.q_2

class AdsConsentController(
    private val context: Context,
    private val loginModule: LoginRepository,
    private val consentModule: ConsentManager,
    config: Config,
) : ConsentController {
    /**
     * Starts false, so consent counts as not completed until setConsentState(true) is called.
     */
    private val consentState: MutableStateFlow<Boolean> = MutableStateFlow(false) as MutableStateFlow<Boolean>

    init {
        if (config.isTestMode) {
            // Registers this device as a test device, identified by the upper-case MD5 of its Android ID
            val androidId = Settings.Secure.getString(context.contentResolver, "android_id")
            val deviceId: String? = if (androidId != null) {
                val md = MessageDigest.getInstance("MD5")
                // Signum 1 keeps the digest non-negative; toString(16) drops leading zeros, so
                // this hex can be shorter than 32 characters.
                val hex = BigInteger(1, md.digest(androidId.toByteArray())).toString(16)
                q_2.Z(hex, 32)?.uppercase(Locale.ENGLISH)
            } else {
                // Without an Android ID no device ID is derived and null is passed on.
                null
            }
            val testDeviceIds = ArrayList<String?>()
            val ids = h_2.l(deviceId)
            testDeviceIds.clear()
            testDeviceIds.addAll(ids)
            val requestConfiguration = l_2(testDeviceIds)
            val frame = ReflectionUtils.findCallerFrame(Logger::class.java, "Exception()\n    .stackTrace") as StackTraceElement?
            frame?.methodName
            val settingManager = m2_2.b()
            synchronized(settingManager.e) {
                val previous = settingManager.g
                settingManager.g = requestConfiguration
                if (settingManager.f != null) {
                    Objects.requireNonNull(previous)
                }
            }
        }
        // Ads initialization only runs when the user has granted ads consent.
        if (consentModule.hasAdsConsent()) {
            run initialization@{
                val listener = AdsInitListener
                val settingManager = m2_2.b()
                synchronized(settingManager.a) {
                    // c is checked and set under lock a, so only the first caller reaches the
                    // setup below; later callers add their listener, or call a() and return.
                    if (settingManager.c) {
                        settingManager.b.add(listener)
                        return@initialization
                    }
                    if (settingManager.d) {
                        settingManager.a()
                        return@initialization
                    }
                    settingManager.c = true
                    settingManager.b.add(listener)
                }
                synchronized(settingManager.e) {
                    try {
                        settingManager.e(context)
                        settingManager.f.G4(l2_2(settingManager))
                        settingManager.f.G1(zx())
                        Objects.requireNonNull(settingManager.g)
                        Objects.requireNonNull(settingManager.g)
                    } catch (e: RemoteException) {
                        m60.h("MobileAdsSettingManager initialization failed", e)
                    }
                    so_2.c(context)
                    // Both background branches require the same so_2.H7 flag; otherwise
                    // initialization runs synchronously on the calling thread.
                    if (cq_2.a.e() as Boolean && m_2.d.c.a(so_2.H7) as Boolean) {
                        m60.b("Initializing on bg thread")
                        c60.a.execute(i2_2(settingManager, context))
                    } else if (cq_2.b.e() as Boolean && m_2.d.c.a(so_2.H7) as Boolean) {
                        c60.b.execute(j2_2(settingManager, context))
                    } else {
                        m60.b("Initializing on calling thread")
                        settingManager.d(context)
                    }
                }
            }
        }
    }

    override fun getConsentState(): Flow<Boolean> {
        return consentState
    }

    override fun setConsentState(completed: Boolean) {
        consentState.value = completed
    }

    override fun createConsentForm(scope: CoroutineScope): ConsentController.ConsentPresenter {
        // The isExistingGdprConsent lambda reads consentState on every call, so the session sees
        // consent changes made after it was created.
        return SessionImpl(
            activityLauncher = context,
            scope = scope,
            loginManager = loginModule,
            consentManager = consentModule,
            isExistingGdprConsent = {
                consentState.value
            },
        )
    }

    data class Config(
        val isTestMode: Boolean,
    )
}
