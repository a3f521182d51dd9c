/*
 * Lazily builds and caches the AppServices graph the first time value is read. The getter runs the
 * initializer lambda on a fresh ScreenContext, requires its activity and presenter, and then wires
 * an OkHttp client, loggers, the consent service, the campaign host and coordinator into one
 * AppServices instance. That instance is stored in client, so later reads return it, and
 * isInitialized reports whether a build has finished.
 */
package app.consent5

import android.os.Build
import app.campaign.CampaignCoordinator
import app.campaign.CampaignHostFactory
import campaign.ActivityCampaignHost
import concurrency.ThreadDispatcherImpl
import app.consent.ConsentEnvironment
import app.consent.ConsentResponseConverter
import app.consent2.JsonErrorFormatter
import app.consent.ConsentDataSourceImpl
import app.consent.holder.ConsentClientHolder
import app.consent.request.ConsentRequestService
import consent.ConsentServiceImpl
import app.config5.ScreenContext
import app.consent2.ClientInfo
import app.consent2.Legislation
import app.consent2.LogContext
import app.consent2.NetworkLogger
import app.dispatch.AppServices
import app.consent2.ErrorFormatter
import app.consent2.Logger2
import app.consent2.MetricsLogger
import okhttp3.OkHttpClient
import java.lang.ref.WeakReference
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.Lazy

/**
 * Implements kotlin.Lazy so it can back a `by` delegate; the initializer is a ScreenContext
 * receiver lambda that fills in the fields the getter reads.
 */
internal class ConsentClientLazy(
    private val initializer: ScreenContext.() -> Unit
) : Lazy<AppServices> {
    /**
     * Stays null until a build runs to its end, so an exception thrown during wiring leaves it
     * null and the next read starts again from a new ScreenContext.
     */
    private var client: AppServices? = null

    override val value: AppServices
        get() {
            val cached = client
            if (cached == null) {
                val screenCtx = ScreenContext()
                // The initializer runs once per build, not once per read, because cached reads
                // return before this point.
                screenCtx.initializer()

                // A missing activity or presenter throws here, before any HTTP client or logger is
                // created; the second message names spConfig although it checks presenter.
                val activity = screenCtx.activity ?: throw RuntimeException("activity param must be initialised!!!")
                val presenter = screenCtx.presenter ?: throw RuntimeException("spConfig param must be initialised!!!")
                // spClient may be null; it is passed through unchanged to AppServices.
                val navigator = screenCtx.spClient

                // Get environment
                val environmentName = "PROD"
                // The searched name is the constant PROD and that entry exists, so both the lookup
                // and the fallback yield ConsentEnvironment.PROD.
                val environment = ConsentEnvironment.values().find { it.name == environmentName } ?: ConsentEnvironment.PROD

                // Get timeout
                val timeoutInMills = presenter.timeoutMillis.toLong()

                // Create HTTP client
                val httpClientBuilder = OkHttpClient.Builder()
                httpClientBuilder.connectTimeout(timeoutInMills, TimeUnit.MILLISECONDS)
                httpClientBuilder.writeTimeout(timeoutInMills, TimeUnit.MILLISECONDS)
                httpClientBuilder.readTimeout(timeoutInMills, TimeUnit.MILLISECONDS)
                // callTimeout bounds the whole call, so a request cannot run past the timeout even
                // when connect, write and read each stay within their own limits.
                httpClientBuilder.callTimeout(timeoutInMills, TimeUnit.MILLISECONDS)

                val httpClient = httpClientBuilder.build()

                // Create application context
                val appContext = activity.applicationContext

                // Create platform info
                val platformInfo = "[${Build.MANUFACTURER}]-[${Build.MODEL}]-[${Build.DEVICE}]"

                // Create client info
                val clientInfo = ClientInfo(Build.VERSION.SDK_INT.toString(), platformInfo)

                // Create logger
                val editor = Logger2(appContext)

                // Create error formatter
                val typefaceProvider = ErrorFormatter(appContext)

                // Create metrics logger
                val imagePainter = MetricsLogger(appContext, editor, typefaceProvider)

                val vCardStringSaver = presenter.messageLanguage
                val campaignService = JsonErrorFormatter(imagePainter, presenter, vCardStringSaver)

                val dialGroupService = Legislation.GDPR

                val playGroupService = LogContext(campaignService, clientInfo, dialGroupService)

                // Create spConfig logger if not provided
                var spConfigLogger = presenter.logging
                if (spConfigLogger == null) {
                    // This fallback logger gets its own default OkHttpClient, so the timeouts set
                    // above do not apply to its requests.
                    spConfigLogger = NetworkLogger(OkHttpClient(), playGroupService)
                }

                val jsonData = ConsentDataSourceImpl()

                val categoryId = ConsentClientHolder(appContext)

                val responseConverter = ConsentResponseConverter(jsonData, spConfigLogger)

                // Create consent service
                val clickAction = ConsentServiceImpl(httpClient, spConfigLogger, responseConverter)

                // Create weak reference to activity
                val localContextWeakRef = WeakReference(activity)

                val notificationId = ActivityCampaignHost(localContextWeakRef, categoryId, presenter.timeoutMillis)

                // Create main thread dispatcher
                val mainOnPause = ThreadDispatcherImpl(appContext)

                // A new random id is made on each build, and CampaignHostFactory receives it.
                val copyUserButtonId = UUID.randomUUID().toString()

                val copyFunction = CampaignHostFactory(campaignService, imagePainter, spConfigLogger, copyUserButtonId)

                val consentRequestService = ConsentRequestService(clickAction, campaignService, copyFunction, imagePainter, spConfigLogger)

                val mainThreadDispatcher = CampaignCoordinator(
                    consentRequestService,
                    copyFunction,
                    spConfigLogger,
                    environment,
                    imagePainter,
                    mainOnPause
                )

                // Create app services
                val appServices = AppServices(
                    appContext,
                    spConfigLogger,
                    jsonData,
                    consentRequestService,
                    mainOnPause,
                    notificationId,
                    campaignService,
                    mainThreadDispatcher,
                    imagePainter,
                    navigator,
                    environment
                )

                // Cached before returning, so every later read takes the cached path.
                client = appServices
                return appServices
            }
            return cached
        }

    /**
     * Returns false until a build of value has completed without throwing.
     */
    override fun isInitialized(): Boolean = client != null
}
