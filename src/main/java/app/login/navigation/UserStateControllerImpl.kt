/*
 * Keeps the user's access and subscription tokens and publishes a combined login and subscription
 * state. Both tokens are read from settings at construction and written back when they change.
 * refreshTokens first recomputes the access token. It then fetches the subscription, sends
 * tracking events, and stores the subscription token unless the state is Inactive. Next it pushes
 * a login state to LoginStateController, and only then sets the local subscription state.
 * UserStateCombiner merges that state with the controller's login state into one StateFlow.
 */
package app.login.navigation

import app.config2.LoginType
import app.content.valueOrNull
import app.display.SettingsStore
import app.events2.ActiveSubscription1Event
import app.events2.ActiveSubscription2Event
import app.events2.LastSubscriptionEvent
import app.events2.SubscriptionStatusEvent
import app.events2.UserIdProperty
import app.pausing.PausingScope
import app.settings.StringPref
import app.subscription.LoginState
import app.subscription.SubscriptionState
import app.subscription.UserState
import app.subscription2.SubscriptionRepository
import app.coroutines.launchDeferredWithDefaults
import de.fenvatec.oneapp.oneapp.login.impl.domain.entity.Subscription
import java.util.Objects
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import login.data.InternalAccessTokenProvider
import login.data.InternalLoginTypeProvider
import onboardingcontent.OnBoardingContentSource
import tracking.TrackingModule

class UserStateControllerImpl(
    internal val subscriptionRepository: SubscriptionRepository,
    private val internalAccessTokenProvider: InternalAccessTokenProvider,
    private val internalLoginTypeProvider: InternalLoginTypeProvider,
    internal val loginStateController: LoginStateController,
    private val settingsModule: SettingsStore,
    internal val productsProvider: OnBoardingContentSource?,
    private val trackingModule: TrackingModule,
) : UserStateController {
    /**
     * Holds only the subscription part of the state. It starts as Loading and is written only at
     * the end of refreshSubscriptionToken.
     */
    private val loginStateFlow =
        MutableStateFlow<SubscriptionState>(SubscriptionState.Loading)
    /**
     * In-memory copy of the access token. getAccessToken returns it as is unless a refresh is
     * forced.
     */
    private var accessToken: String? = settingsModule.get(StringPref("key.access.token"))
    private val subscriptionTokenFlow = MutableStateFlow<String?>(settingsModule.get(StringPref("key.subscription.token")))
    private val loginStateShared: StateFlow<UserState>

    init {
        val scope = PausingScope()

        // Started eagerly, so the combination runs from construction on. Readers see LoggedOut
        // with Initial until it first emits.
        loginStateShared =
            combine(
                loginStateController.getLoginState(),
                loginStateFlow,
                UserStateCombiner(this)::invoke,
            ).stateIn(scope, SharingStarted.Eagerly, UserState(LoginState.LoggedOut, SubscriptionState.Initial))

        // These start after loginStateShared is assigned, so anything they read through this
        // instance already has it set.
        scope.launchDeferredWithDefaults(block = PurchaseListenerCoroutine(this)::invoke)
        scope.launchDeferredWithDefaults(block = LoginStateListenerCoroutine(this)::invoke)
    }

    override suspend fun refreshTokens(accessToken: String?) {
        // Log tag and caller method are resolved; nothing is printed.
        UserStateControllerImpl::class.simpleName
        Exception().stackTrace.firstOrNull()?.methodName
        // Update and store access token
        getAccessToken(forceRefresh = true, token = accessToken)
        // Update and store subscription token
        refreshSubscriptionToken()
    }

    override suspend fun syncSubscriptions() {
        // Only clears the repository cache. Tokens and state stay as they are until the next
        // refresh.
        subscriptionRepository.clearCache()
    }

    override suspend fun getValidSubscriptionToken(): String? {
        // Only an Inactive state triggers a refresh first. If that refresh is Inactive again, the
        // previously stored token is returned unchanged.
        if (loginStateFlow.value is SubscriptionState.Inactive) refreshSubscriptionToken()
        return subscriptionTokenFlow.value
    }

    internal suspend fun getAccessToken(
        forceRefresh: Boolean,
        token: String?,
    ): String? {
        // A cached token returns early without touching the providers. refreshTokens passes true,
        // so it always recomputes.
        if (!forceRefresh && accessToken != null) return accessToken
        // The provider receives the passed token, null included, before the login type is checked.
        internalAccessTokenProvider.setAccessToken(token)
        // With mhsid and a non-null token, the result is that token. With keycloak, it is the
        // provider's token whatever was passed. Any other case gives null, for example mhsid with
        // a null token.
        val accessToken =
            if (token != null && internalLoginTypeProvider.getLoginTypeFlow().first() == LoginType.mhsid) {
                token
            } else if (internalLoginTypeProvider.getLoginTypeFlow().first() == LoginType.keycloak) {
                internalAccessTokenProvider.getAccessToken()
            } else {
                null
            }
        this.accessToken = accessToken
        // A null result is stored too, so the next non-forced call recomputes instead of returning
        // early.
        settingsModule.put(StringPref("key.access.token"), accessToken)
        // Log tag and caller method are resolved; nothing is printed.
        UserStateControllerImpl::class.simpleName
        Exception().stackTrace.firstOrNull()?.methodName
        return accessToken
    }

    private suspend fun refreshSubscriptionToken() {
        // A missing provider or missing pages become an empty list. A failed lookup gives a null
        // subscription.
        val subscription = productsProvider?.pages?.value.orEmpty().let { subscriptionRepository.getSubscription(it).valueOrNull() }
        // The user id is tracked only when present. The other events are always sent, with null or
        // false standing in for missing data.
        subscription?.subscriptionInformation?.userId?.let { trackingModule.track(UserIdProperty(it)) }
        trackingModule.track(LastSubscriptionEvent(subscription?.subscriptionInformation?.lastSubscription))
        trackingModule.track(SubscriptionStatusEvent(subscription?.subscriptionInformation?.hasActiveSubscription ?: false))
        // getOrNull yields null when fewer than two subscriptions are active.
        trackingModule.track(ActiveSubscription1Event(subscription?.subscriptionInformation?.activeSubscriptions?.firstOrNull()?.productId))
        trackingModule.track(ActiveSubscription2Event(subscription?.subscriptionInformation?.activeSubscriptions?.getOrNull(1)?.productId))
        val subscriptionInfoState = subscription.toInfoState()
        // Log tag and caller method are resolved; nothing is printed.
        Objects.toString(subscription)
        Objects.toString(subscriptionInfoState)
        UserStateControllerImpl::class.simpleName
        Exception().stackTrace.firstOrNull()?.methodName

        // Every state other than Inactive stores the token. For example, a null subscription that
        // maps to Loading clears the stored token to null, while Inactive keeps the old one.
        subscriptionInfoState.takeIf { it !is SubscriptionState.Inactive }
            ?.let { storeSubscriptionToken(subscription?.subscriptionToken) }

        // Store and track login state
        val userEmail = subscription?.subscriptionInformation?.userEmail
        // A missing or empty email gives LoginUnknown, never LoggedOut.
        if (userEmail.isNullOrEmpty()) {
            loginStateController.changeLoginState(LoginState.LoginUnknown)
        } else {
            loginStateController.changeLoginState(LoginState.LoggedIn(userEmail))
        }
        // Set last, so the combined flow receives the new login state before the new subscription
        // state.
        loginStateFlow.value = subscriptionInfoState
    }

    /**
     * Runs before changeLoginState, so it sees the previous login state. A null subscription with
     * LoginUnknown gives Loading when no pages exist, otherwise Inactive; any other login state
     * gives Inactive. A present subscription gives SubscriptionInfo even when
     * hasActiveSubscription is false.
     */
    private suspend fun Subscription?.toInfoState(): SubscriptionState =
        if (this == null) {
            when (loginStateController.getLoginState().first()) {
                LoginState.LoginUnknown -> {
                    val pages = productsProvider?.pages?.value
                    if (pages.isNullOrEmpty()) {
                        SubscriptionState.Loading
                    } else {
                        SubscriptionState.Inactive
                    }
                }

                else -> SubscriptionState.Inactive
            }
        } else {
            SubscriptionState.SubscriptionInfo(subscriptionInformation.hasActiveSubscription)
        }

    /**
     * Writes the flow and the same settings key that is read at construction, so the value
     * survives a restart.
     */
    private fun storeSubscriptionToken(subscriptionToken: String?) {
        subscriptionTokenFlow.value = subscriptionToken
        settingsModule.put(StringPref("key.subscription.token"), subscriptionToken)
        // Log tag and caller method are resolved; nothing is printed.
        UserStateControllerImpl::class.simpleName
        Exception().stackTrace.firstOrNull()?.methodName
    }

    /**
     * Stores unconditionally, unlike the refresh path, which skips Inactive states.
     */
    override fun setSubscriptionToken(subscriptionToken: String?) {
        storeSubscriptionToken(subscriptionToken)
    }

    override fun getLoginState() = loginStateShared
}
