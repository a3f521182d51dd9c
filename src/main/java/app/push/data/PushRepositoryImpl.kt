/*
 * Keeps the push state in the settings store and exposes it as flows: the user's global switch,
 * the subscribed channel ids and the available channel ids. A config flow from
 * PushConfigFlowFactory, which is given this instance, is shared in the app scope and feeds the
 * channel lists and the registration id. updateChannels writes a fetched config back into storage.
 * A mutex serializes every read-modify-write of the subscribed set.
 */
package app.push.data

import app.notification.NotificationChannel2
import app.notification.NotificationChannelId
import app.push.PushConfig
import app.source.ContentSource as ConfigModule
import coroutine.AppCoroutineScope as AppScope
import flowext.unwrap
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.push.settings.NotificationSettings as ChannelResponse
import app.push.settings.GlobalNotificationSettings
import app.push.model.ChannelList
import kotlinx.coroutines.flow.map
import app.push.data.GlobalSettingsMapper
import app.settings.BooleanPref
import app.settings.LongSetPref
import app.push4.PushRegistration
import repository.PushRepository
import app.display.SettingsStore
import app.push3.PushRepository as RemotePushDataSource
import app.push3.PushTopicStore as SystemNotificationSettingsDataSource
import app.content.InclusiveState
import token.TokenHandler

@OptIn(ExperimentalCoroutinesApi::class)
class PushRepositoryImpl(
    private val tokenHandler: TokenHandler,
    internal val remotePushDataSource: RemotePushDataSource,
    internal val systemNotificationSettingsDataSource: SystemNotificationSettingsDataSource,
    private val settingsModule: SettingsStore,
    private val configModule: ConfigModule
) : PushRepository {
    /**
     * Both setUserNotificationChannelEnabled and updateChannels hold this lock, so a config update
     * that read the subscribed set earlier cannot overwrite a toggle.
     */
    private val mutex = Mutex()

    // replays the last trigger so the first collector starts loading right away
    internal val refreshTrigger = MutableSharedFlow<Unit>(replay = 1).apply { tryEmit(Unit) }
    private val channelState = PushConfigFlowFactory(this)
    /**
     * The channel, channel-list and registration flows share one upstream collection while any of
     * them is collected, and a late collector gets the last state at once.
     */
    private val subscriptionsState = channelState()
        .shareIn(AppScope(), SharingStarted.WhileSubscribed(), replay = 1)
    internal val subscribedChannelIds =
        SubscriptionFlow(settingsModule.observeWithDefault(SUBSCRIBED_CHANNEL_IDS_KEY, emptySet()))
    /**
     * combine emits only after every source has emitted. Because of filterNotNull, no registration
     * is emitted until the switch is stored, and a null written by clearAll is dropped, so the
     * last stored value stays in use.
     */
    private val registrationFlow = combine(
        settingsModule.observe<Boolean>(USER_NOTIFICATIONS_ENABLED_KEY).filterNotNull(),
        RegistrationIdFlow(subscriptionsState.unwrap()).distinctUntilChanged(),
        subscribedChannelIds,
        tokenHandler.tokenFlow,
        configModule.getSearchResults().unwrap(),
        RegistrationCoroutine()::invoke
    )
    internal val channelEnabledFlow = channelEnabledFlow()
    /**
     * flatMapLatest stops mapping an older state as soon as a newer one arrives.
     */
    private val channelsFlow = subscriptionsState.flatMapLatest { it.flatMap(ConfigSettingsMapper(this)::invoke) }

    internal companion object {
        internal const val PLATFORM = "Android"
        private val USER_NOTIFICATIONS_ENABLED_KEY = BooleanPref("push.user.global.enabled")
        private val SUBSCRIBED_CHANNEL_IDS_KEY = LongSetPref("push.subscribed.channel.ids")
        private val CHANNEL_IDS_KEY = LongSetPref("push.channel.ids")
    }

    override fun channelEnabled(): Flow<GlobalNotificationSettings> = channelEnabledFlow

    override fun refresh() {
        refreshTrigger.tryEmit(Unit)
    }

    override suspend fun register(registration: PushRegistration) {
        remotePushDataSource.dispatch(registration)
    }

    override fun setEnabled(enabled: Boolean) {
        settingsModule.put(USER_NOTIFICATIONS_ENABLED_KEY, enabled)
    }

    /**
     * Unlike registration, a null switch is passed on to the mapper. This flow is not shared, so
     * each collector observes both sources itself.
     */
    private fun channelEnabledFlow() = combine(
        settingsModule.observe<Boolean>(USER_NOTIFICATIONS_ENABLED_KEY),
        systemNotificationSettingsDataSource.observeEnabled(),
        GlobalSettingsMapper()::invoke
    )

    override fun channels(): Flow<InclusiveState<ChannelResponse>> = channelsFlow

    override fun registration(): Flow<PushRegistration> = registrationFlow

    override fun notificationChannelsFlow(): Flow<InclusiveState<ChannelList>> =
        subscriptionsState.map { state -> state.map { ChannelList(it.channels) } }

    // Forgets the user's switch and the stored channel ids.
    override fun clearAll() {
        // Afterwards subscriptions read as an empty set, and updateChannels treats the switch as
        // off until setEnabled or a channel toggle stores it again.
        listOf(USER_NOTIFICATIONS_ENABLED_KEY, SUBSCRIBED_CHANNEL_IDS_KEY, CHANNEL_IDS_KEY)
            .forEach { settingsModule.put<Any>(it, null) }
    }

    override fun subscribedChannelIds(): Flow<Set<NotificationChannelId>> = subscribedChannelIds

    override suspend fun setUserNotificationChannelEnabled(
        channelId: NotificationChannelId,
        enabled: Boolean
    ) {
        mutex.withLock {
            settingsModule.put(
                SUBSCRIBED_CHANNEL_IDS_KEY,
                subscribedChannelIds.first().let { subscriptions ->
                    if (enabled)
                        // With {1, 2}, enabling 3 gives {1, 2, 3} and disabling 5 leaves {1, 2},
                        // so repeating a call changes nothing.
                        subscriptions + channelId
                    else
                        subscriptions - channelId
                }.toSet().map(NotificationChannelId::value).toSet()
            )
            // Enabling any channel also turns the global switch on, but disabling the last channel
            // leaves the switch as it is.
            if (enabled) settingsModule.put(USER_NOTIFICATIONS_ENABLED_KEY, true)
        }
    }

    /**
     * Drops ids that have no matching channel and writes the pruned set back only when something
     * was removed. For example, subscribed {1, 4} with channel ids [1, 2] returns and stores {1}.
     */
    private fun filterSubscribedChannels(
        subscribedChannelIds: Set<NotificationChannelId>,
        channels: List<NotificationChannel2>
    ): Set<NotificationChannelId> {
        val filtered = subscribedChannelIds.toMutableSet()
        subscribedChannelIds.forEach {
            if (channels.firstOrNull { ch -> ch.id == it.value } == null) {
                filtered.remove(it)
            }
        }

        if (filtered.size != subscribedChannelIds.size) {
            settingsModule.put(
                SUBSCRIBED_CHANNEL_IDS_KEY,
                filtered.map(NotificationChannelId::value).toSet()
            )
        }
        return filtered
    }

    /**
     * Saves the config, records the available ids and then rebuilds the subscribed set. With the
     * switch on, a default channel 1, a channel 2 and no subscriptions give {1}, while stored {2,
     * 9} is pruned to {2} and gives {2}. With the switch off or unset, the set becomes empty.
     * Pruning runs once per channel, and its write is then overwritten.
     */
    internal suspend fun updateChannels(config: PushConfig) {
        mutex.withLock {

            systemNotificationSettingsDataSource.saveSubscriptions(config.channels)

            // update available channels
            settingsModule.put(CHANNEL_IDS_KEY, config.channels.map(NotificationChannel2::id).toSet())

            // checking if there is user intent to receive notifications
            val localNotificationsEnabled =
                settingsModule.observe<Boolean>(USER_NOTIFICATIONS_ENABLED_KEY).first()

            // no channel stays subscribed unless the user enabled notifications
            val remoteChannelsFiltered = if (localNotificationsEnabled == true) config.channels
            else emptyList()

            // setting subscribed channels based on the subscriptions and default status
            settingsModule.put(
                SUBSCRIBED_CHANNEL_IDS_KEY,
                remoteChannelsFiltered.filter { channel ->
                    // check if subscriptions is valid and clean up if needed
                    val filteredSubs =
                        filterSubscribedChannels(subscribedChannelIds.first(), config.channels)

                    // default case for config, no manual subscription and channel is default
                    filteredSubs.isEmpty() && channel.isDefault ||
                            // channel is registered in the manual subscriptions
                            filteredSubs.contains(NotificationChannelId(channel.id))
                }.map(NotificationChannel2::id).toSet()
            )
        }
    }
}
