/*
 * Starts app-wide services when the process starts: Firebase, the Koin graph, an optional sync,
 * tracking, and two settings collectors. Koin must start before any get or injectOrNull call in
 * this method. The collectors run in applicationScope for the life of the process, and its
 * SupervisorJob keeps one failing collector from cancelling the other.
 */
package de.fenvatec.oneapp.app

import app.koin.KoinAppModule
import android.app.Application
import com.google.firebase.FirebaseApp
import app.json2.AdapterRegistry
import tracking.TrackingModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import savedarticles.sync.SyncController
import org.koin.android.ext.android.get
import org.koin.android.ext.android.getKoin
import org.koin.core.context.startKoin
import app.display.SettingsRepository
import app.presentation2.DarkModeObserverContinuation
import app.presentation2.NightModeFlow
import app.presentation2.NightModeUpdateContinuation

class OneApplication : Application() {

    /**
     * Uses the Main dispatcher, so the collector work below runs on the UI thread.
     */
    val applicationScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun onCreate() {
        super.onCreate()

        // Firebase's init provider does this before onCreate on a device; a host that installs no
        // content providers (Robolectric) leaves it to here. A second call keeps the first app.
        FirebaseApp.initializeApp(this)

        startKoin(KoinAppModule(this, AdapterRegistry()))

        // injectOrNull yields null when the graph has no SyncController, and sync is then skipped.
        val syncController = getKoin().injectOrNull<SyncController>().value
        syncController?.sync()

        val trackingModule = get<TrackingModule>()
        trackingModule.init()

        val settingsRepository = get<SettingsRepository>()

        // Sends each boolean setting change to the tracking module through the dark-mode
        // continuation.
        settingsRepository.observeBoolean()
            .onEach(DarkModeObserverContinuation(trackingModule)::invoke)
            .launchIn(applicationScope)

        // filterNotNull drops null themes, so the night-mode update only sees themes that are set.
        NightModeFlow(settingsRepository.observeTheme().filterNotNull())
            .onEach(NightModeUpdateContinuation()::invoke)
            .launchIn(applicationScope)
    }
}
