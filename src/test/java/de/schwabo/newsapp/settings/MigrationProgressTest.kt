/*
 * Starts Koin from AppModules.appModule, once with a SyncStatusProvider backed by a
 * MutableStateFlow and once with none. In the first test, SyncController.sync() must lead to the
 * provider's refresh, and MigrationViewModel's state must show the resulting Ongoing(0.5f) at
 * once. Setting FinishedSyncState on the flow must then reach the view model too. Without a
 * provider, SyncController's state is FinishedSyncState from the start.
 */
package de.schwabo.newsapp.settings

import app.koin2.AppModules
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import migration.ui.MigrationViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import savedarticles.sync.SyncController
import savedarticles.sync.SyncController.SyncState
import savedarticles.sync.SyncStatusProvider

/** The migration screen's state follows the sync progress until it is done. */
@RunWith(RobolectricTestRunner::class)
class MigrationProgressTest {
    @get:Rule val koin = de.schwabo.newsapp.StopKoinRule()

    @Before fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())
    @After fun tearDown() = Dispatchers.resetMain()

    @Test
    fun progressReachesDone() = runBlocking {
        val progress = MutableStateFlow<SyncState>(SyncState.IdleSyncState)
        val provider = object : SyncStatusProvider {
            override val state: Flow<SyncState> = progress
            // refresh is the only code that sets Ongoing(0.5f), so seeing that value proves that
            // sync() reached it.
            override fun refresh() { progress.value = SyncState.Ongoing(0.5f) }
        }
        startKoin { modules(AppModules.appModule, module { single<SyncStatusProvider> { provider } }) }
        val viewModel = GlobalContext.get().get<MigrationViewModel>()
        val seen = mutableListOf<SyncState>()
        // This collector on the unconfined Main dispatcher keeps the view model's state
        // subscribed. It is a child of runBlocking, so it must be cancelled at the end or the test
        // would never return.
        val job = launch(Dispatchers.Main) { viewModel.state.collect { seen += it } }

        GlobalContext.get().get<SyncController>().sync()
        // Read right after sync() with no suspension in between, which relies on the unconfined
        // dispatcher having already run the update.
        assertEquals(SyncState.Ongoing(0.5f), viewModel.state.value)
        progress.value = SyncState.FinishedSyncState
        // The view model's state is a StateFlow, so first() returns its current value, and this
        // passes only if the update has already arrived.
        assertEquals(SyncState.FinishedSyncState, viewModel.state.first())
        job.cancel()
    }

    @Test
    fun withoutSyncProviderMigrationIsDone() = runBlocking {
        startKoin { modules(AppModules.appModule) }
        // With no SyncStatusProvider bound, the first value of SyncController's state is already
        // FinishedSyncState.
        assertEquals(SyncState.FinishedSyncState, GlobalContext.get().get<SyncController>().state.first())
    }
}
