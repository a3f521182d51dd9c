/*
 * Connects a real PushRepositoryImpl to hand-built collaborators. Remote config offers channel 1
 * (News, default) and channel 2 (Sport); the topic store is enabled and echoes the topics it
 * receives; the token flow holds "token"; and a ContentSource emits nothing. RepositoryPushModule
 * adapts the repository to PushModule for PushNotificationsViewModel and PushSettingsViewModel.
 * The first test taps a channel switch through PushNotificationClickHandler, waits for the view
 * model's channel states to match, and reads the stored subscription set from SettingsStore2. The
 * second opts in from the push dialog and checks the repository's state and the tracked event.
 */
package de.schwabo.newsapp.settings

import app.content.InclusiveState
import app.content.State
import app.content.Success
import app.display.SettingsStore2
import app.news.PushNotificationClickHandler
import app.notification.NotificationChannel2
import app.notification.NotificationChannelId
import app.push.PushConfig
import app.push.PushNotification
import app.push.api.PushModule
import app.push.data.PushRepositoryImpl
import app.push3.PushTopicStore
import app.push4.PushRegistration
import app.source.ContentSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import settingsmenu.presentation.ListItem
import settingsmenu.presentation.ListItem.StatefulChannelItem.ChannelState
import settingsmenu.presentation.PushNotificationsViewModel
import settingsmenu.presentation.PushState
import push.PushSettingsViewModel
import app.events2.DialogActionEvent
import app.events2.UiAction
import app.push.settings.GlobalNotificationSettings
import token.TokenHandler
import tracking.TrackingModule

/**
 * The push settings screen lists the configured channels, and a tap on a channel's switch
 * subscribes or unsubscribes it (prefs push.*).
 */
@RunWith(RobolectricTestRunner::class)
class PushNotificationsSwitchTest {
    @get:Rule val koin = de.schwabo.newsapp.StopKoinRule()

    /**
     * Dispatchers.Main is swapped for an unconfined test dispatcher so view-model coroutines run
     * on the test thread; resetMain restores it after each test.
     */
    @Before fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())
    @After fun tearDown() = Dispatchers.resetMain()

    private val news = NotificationChannel2(1, "News", null, isDefault = true)
    private val sport = NotificationChannel2(2, "Sport", null, isDefault = false)

    private val remote = object : app.push3.PushRepository {
        // A single Success emission, so the channel list never changes during a test.
        override fun observeState(): Flow<State<PushConfig>> = flowOf(Success(PushConfig(listOf(news, sport), 7)))
        // Registrations are dropped, so nothing is sent anywhere.
        override suspend fun dispatch(registrationInfo: PushRegistration?) {}
    }
    private val systemSettings = object : PushTopicStore {
        override fun observeEnabled() = flowOf(true)
        // Echoes the requested ids back, as if every topic update succeeded.
        override fun updateTopics(channelIds: Set<NotificationChannelId>) = flowOf(channelIds)
        override fun saveSubscriptions(channels: List<NotificationChannel2>) {}
    }
    private val token = object : TokenHandler {
        // A StateFlow that already holds a value, so its collectors receive "token" immediately.
        override val tokenFlow = MutableStateFlow("token")
        override fun setToken(token: String) { tokenFlow.value = token }
    }
    private val config = object : ContentSource {
        override fun getProgress() = emptyFlow<app.config2.SourcePoint>()
        override fun getGroupedItems() = emptyFlow<InclusiveState<List<app.config2.NavigationElement>>>()
        override fun getSubscriptions() = emptyFlow<app.config2.Credentials>()
        override fun getPlaylists() = emptyFlow<app.config2.StaticTracking?>()
        override fun getHistory() = emptyFlow<app.config2.Settings2>()
        override fun getEpisodes() = emptyFlow<app.config2.Stores>()
        override fun getSearchResults() = emptyFlow<InclusiveState<app.config2.AppMetadata>>()
        // Every flow is empty and refresh does nothing, so this source supplies no data.
        override fun refresh() {}
    }

    /** Forwards to the repository as PushModuleImpl does. */
    private class RepositoryPushModule(val repository: PushRepositoryImpl) : PushModule {
        /**
         * runBlocking blocks until the repository call returns, so the subscription is stored
         * before the click returns.
         */
        override fun setUserNotificationChannelEnabled(channel: NotificationChannel2, isEnabled: Boolean) =
            runBlocking { repository.setUserNotificationChannelEnabled(NotificationChannelId(channel.id), isEnabled) }
        /**
         * Members the tests do not use do nothing or return empty flows.
         */
        override fun setNotificationTag(tag: NotificationChannelId?) {}
        override fun clearAll() = repository.clearAll()
        override fun setPushEnabled(isEnabled: Boolean) = repository.setEnabled(isEnabled)
        override val settingsFlow = emptyFlow<app.push.settings.NotificationSettings>()
        override fun showNotification(notification: PushNotification) {}
        /**
         * State reads and reload go straight to the repository, so the view model sees exactly
         * what the repository stores.
         */
        override fun observePushState() = repository.channels()
        override fun pushState() = repository.channelEnabled()
        override fun reload() = repository.refresh()
    }

    private fun PushNotificationsViewModel.channelStates(wanted: List<ChannelState>) = runBlocking {
        withTimeout(5000) {
            // Waits up to 5 s for a Loaded state whose channel items carry exactly the wanted
            // states in list order. Earlier states are skipped, and if none matches, withTimeout
            // fails the test with its timeout exception.
            state.first { s -> s is PushState.Loaded && s.items.filterIsInstance<ListItem.StatefulChannelItem>().map { it.state } == wanted }
        } as PushState.Loaded
    }

    @Test
    fun tappingAChannelSwitchSubscribesAndUnsubscribesIt() {
        val store = SettingsStore2(RuntimeEnvironment.getApplication())
        // The repository writes its subscriptions into this store, and the assertions read them
        // back from it directly.
        val repository = PushRepositoryImpl(token, remote, systemSettings, store, config)
        val viewModel = PushNotificationsViewModel(RepositoryPushModule(repository))
        // The click handler needs only the view model, so a tap on an item is a direct call with
        // no view involved.
        val click = PushNotificationClickHandler(viewModel)

        // the user never switched push on: nothing is subscribed, both switches are off
        val before = viewModel.channelStates(listOf(ChannelState.Active.Enabled, ChannelState.Active.Enabled))
        // The stored set {1} below shows that this first item stands for channel 1.
        click(before.items[0])

        // switched on (shown as Paused = checked); the global switch went on with it
        val after = viewModel.channelStates(listOf(ChannelState.Paused, ChannelState.Active.Enabled))
        // The subscribed channels are stored as a set of Longs, so channel 1 appears as 1L.
        assertEquals(setOf(1L), store.get<Set<Long>>(app.settings.LongSetPref("push.subscribed.channel.ids")))
        assertEquals(true, store.get<Boolean>(app.settings.BooleanPref("push.user.global.enabled")))

        // Tapping the same item again, now from the newer state, unsubscribes channel 1.
        click(after.items[0])
        // Called only to wait; the returned state is not needed.
        viewModel.channelStates(listOf(ChannelState.Active.Enabled, ChannelState.Active.Enabled))
        // After the unsubscribe the stored set is empty rather than missing.
        assertEquals(emptySet<Long>(), store.get<Set<Long>>(app.settings.LongSetPref("push.subscribed.channel.ids")))
    }

    @Test
    fun pushDialogOptInSwitchesPushOnAndIsTracked() {
        val store = SettingsStore2(RuntimeEnvironment.getApplication())
        val repository = PushRepositoryImpl(token, remote, systemSettings, store, config)
        val events = mutableListOf<app.events2.Event>()
        // Records every trackEvent and ignores all other calls, so events holds exactly what the
        // view model tracked.
        val tracking = object : TrackingModule {
            override val trackingEnabled = flowOf(true)
            override fun getTrackingId(): String? = null
            override fun initialize() {}
            override fun <T> trackUserProperty(userPropertyEvent: app.events2.AnalyticsProperty<T>) {}
            override fun trackEvent(trackingEvent: app.events2.Event) { events += trackingEvent }
            override fun setTrackingEnabled(enabled: Boolean) {}
        }
        val module = RepositoryPushModule(repository)
        // The dialog's title "Push?" is passed along with the opt-in and must come back as the
        // tracked event's label.
        PushSettingsViewModel(module, tracking).setPushEnabled(true, "Push?")

        // pushState can emit several times; first with a predicate waits, for at most 5 s, until
        // the global status is Enabled.
        val state = runBlocking { withTimeout(5000) { module.pushState().first { it.status == GlobalNotificationSettings.Status.Enabled } } }
        // That same state must report remote as true.
        assertEquals(true, state.remote)
        // Exactly one event may be tracked: a positive choice on the "Push?" dialog.
        assertEquals(listOf(DialogActionEvent("Push?", UiAction.DialogChoice.PositiveChoice)), events)
    }
}
