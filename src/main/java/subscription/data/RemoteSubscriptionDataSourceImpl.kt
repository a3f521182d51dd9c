/*
 * Fetches a user's subscription status from the backend by posting one request built from the
 * access token, the auth state and Play Billing purchases, and maps the reply to domain entities.
 * The login type and the subscriptions from the content source are held as eagerly started
 * StateFlows in a pausing scope, so fetchSubscription and the retry handlers can read their
 * current values without suspending. Each call builds the purchase list once, then runs the
 * request inside a flow that emits a loading state followed by one outcome. That flow is wrapped
 * with a retry strategy whose handlers may refresh the token or log the user out, and the call
 * suspends until FirstResultFlow yields its first element.
 */
package subscription.data

import app.config2.LoginType
import app.content.AuthStatus
import app.content.Failure
import app.content.FirstResultFlow
import app.content.LoadingState
import app.content.Outcome
import app.content.Success
import app.content.addRetryStrategy
import app.login.navigation.LogoutNavigator
import app.login.state.LoginErrorDialogHandler
import app.pausing.PausingScope
import app.pausing.awaitUnpausing
import app.source.ContentSource
import app.subscription.domain.SubscriptionRemoteSource
import com.android.billingclient.api.BillingClient
import de.fenvatec.oneapp.pay.impl.data.model.PurchaseModel
import cache.Fetcher
import de.fenvatec.oneapp.core.shared.domain.entity.NetworkException
import de.fenvatec.oneapp.core.shared.domain.entity.TechnicalException
import de.fenvatec.oneapp.oneapp.login.impl.data.source.impl.model.ApiSubscription
import de.fenvatec.oneapp.oneapp.login.impl.data.source.impl.model.PurchaseItem
import de.fenvatec.oneapp.oneapp.login.impl.data.source.impl.model.PurchaseList
import de.fenvatec.oneapp.oneapp.login.impl.data.source.impl.model.Purchases
import de.fenvatec.oneapp.oneapp.login.impl.data.source.impl.model.SubscriptionRequestBody
import de.fenvatec.oneapp.oneapp.login.impl.domain.entity.ActiveSubscription
import de.fenvatec.oneapp.oneapp.login.impl.domain.entity.Subscription
import de.fenvatec.oneapp.oneapp.login.impl.domain.entity.SubscriptionInformation
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import login2.LoginModuleImpl
import login.data.InternalAccessTokenProvider
import login.data.InternalLoginTypeProvider
import network.errorMessage

class RemoteSubscriptionDataSourceImpl constructor(
    networkModule: Fetcher,
    private val loginHandler: LogoutNavigator,
    private val internalAccessTokenProvider: InternalAccessTokenProvider,
    private val loginErrorDialogHandler: LoginErrorDialogHandler,
    private val loginConfig: LoginModuleImpl.Config,
    internalLoginTypeProvider: InternalLoginTypeProvider,
    configModule: ContentSource,
) : SubscriptionRemoteSource {
    private val pausingScope = PausingScope()

    /**
     * Starts with null, so cachedUser.value stays null until the content source first emits; the
     * logout branch below then skips navigation.
     */
    private val cachedUser = configModule.getSubscriptions()
        .stateIn(pausingScope, SharingStarted.Eagerly, null)

    /**
     * While this is still null, a call counts as neither mhsid nor keycloak: it reads the access
     * token and gets no keycloak retry.
     */
    private val loginType = internalLoginTypeProvider.getLoginTypeFlow()
        .stateIn(pausingScope, SharingStarted.Eagerly, null)

    /**
     * The Retrofit proxy is created once per instance and shared by every call and retry.
     */
    private val subscriptionApi = networkModule.fetch(null).create(SubscriptionApi::class.java)

    override suspend fun fetchSubscription(
        purchases: List<PurchaseModel>?,
        subscriptionToken: String?,
        userId: String?,
    ): Outcome<Subscription> {
        // Read once per call; the retry handlers read loginType.value again when they run, so they
        // see later changes.
        val isMhsid = loginType.value == LoginType.mhsid
        // mhsid logins with a user id are sent without an access token
        val ignoreAccessToken = isMhsid && !userId.isNullOrEmpty()
        // This token only feeds the parameter check below; each request attempt reads the token
        // again.
        val accessToken = if (ignoreAccessToken) {
            null
        } else {
            internalAccessTokenProvider.getAccessTokenFlow().first()
        }

        // Both a null and an empty purchase list give a null purchaseList, which is sent as such.
        val purchaseList = purchases?.let {
            if (it.isEmpty()) {
                null
            } else {
                // Purchases of type subs go to the subscription list and all others go to the
                // in-app list. Each sku becomes its own item sharing the purchase token, e.g. one
                // purchase with skus [a, b] yields two items with the same token.
                val subscriptionPurchases = it.filter { purchase -> purchase.type == BillingClient.SkuType.SUBS }
                // filterNot on the same predicate means every purchase lands in exactly one of the
                // two lists.
                val inAppPurchases = it.filterNot { purchase -> purchase.type == BillingClient.SkuType.SUBS }

                val mappedInAppProducts = inAppPurchases.flatMap { purchase ->
                    purchase.skus.map { sku ->
                        PurchaseItem(
                            sku,
                            purchase.purchaseToken
                        )
                    }
                }

                val mappedSubscriptionProducts = subscriptionPurchases.flatMap { purchase ->
                    purchase.skus.map { sku ->
                        PurchaseItem(
                            sku,
                            purchase.purchaseToken
                        )
                    }
                }

                // The in-app items are the first argument and the subscription items the second.
                val purchases = Purchases(mappedInAppProducts, mappedSubscriptionProducts)
                PurchaseList(loginConfig.appPackageName, purchases)
            }
        }

        purchaseList.toString()
        RemoteSubscriptionDataSourceImpl::class.simpleName
        Exception().stackTrace.firstOrNull()?.methodName

        // Only non-mhsid calls are checked: for example, a keycloak call with an empty token, no
        // purchases and a null subscriptionToken fails here without any request, while any mhsid
        // call skips the check.
        if (!isMhsid && accessToken.isNullOrEmpty() && purchaseList == null && subscriptionToken == null) {
            return Failure(IllegalArgumentException("At least one parameter must not be null"))
        }

        // A null activeSubscriptions becomes an empty list; otherwise each entry keeps only its
        // appStoreProductId, as productId.
        val mapApiSubToDomainSub: (ApiSubscription) -> Subscription = { apiSub ->
            Subscription(
                subscriptionToken = apiSub.subscriptionToken,
                subscriptionInformation = SubscriptionInformation(
                    userId = apiSub.subscriptionInformation.userId,
                    userEmail = apiSub.subscriptionInformation.userEmail,
                    lastSubscription = apiSub.subscriptionInformation.lastSubscription,
                    hasActiveSubscription = apiSub.subscriptionInformation.hasActiveSubscription,
                    activeSubscriptions = if (apiSub.subscriptionInformation.activeSubscriptions != null) {
                        apiSub.subscriptionInformation.activeSubscriptions.map { sub ->
                            ActiveSubscription(
                                productId = sub.appStoreProductId
                            )
                        }
                    } else {
                        emptyList()
                    }
                )
            )
        }

        return FirstResultFlow(
            flow {
                emit(LoadingState)
                // Everything from the token reads to the response mapping is inside the try, so
                // any thrown Exception becomes a Failure wrapping a TechnicalException instead of
                // ending the flow.
                emit(try {
                    awaitUnpausing()
                    // The access token is read on every attempt, so a retry sends the current one.
                    val currentAccessToken = if (ignoreAccessToken) {
                        null
                    } else {
                        internalAccessTokenProvider.getAccessTokenFlow().first()
                    }
                    // mhsid requests carry no expiry or refresh token; other logins read the auth
                    // state once for each field, so null fields are sent when no auth state
                    // exists.
                    val accessTokenExpirationDate = if (isMhsid) {
                        null
                    } else {
                        internalAccessTokenProvider.getAuthStateFlow().first()?.accessTokenExpirationTime
                    }
                    val refreshToken = if (isMhsid) {
                        null
                    } else {
                        internalAccessTokenProvider.getAuthStateFlow().first()?.refreshToken
                    }

                    val fetchedSubscription = subscriptionApi.fetchSubscription(
                        SubscriptionRequestBody(
                            accessToken = currentAccessToken,
                            subscriptionToken = subscriptionToken,
                            accessTokenExpirationDate = accessTokenExpirationDate,
                            refreshToken = refreshToken,
                            purchaseList = purchaseList
                        )
                    )

                    val fetchedSubscriptionBody = fetchedSubscription.body()
                    // A 2xx response with a null body also takes the failure branch, giving a
                    // NetworkException with that 2xx code.
                    if (fetchedSubscription.isSuccessful && fetchedSubscriptionBody != null) {
                        Success(
                            mapApiSubToDomainSub(
                                fetchedSubscriptionBody
                            )
                        )
                    } else {
                        Failure(
                            NetworkException(
                                errorCode = fetchedSubscription.code(),
                                errorBody = fetchedSubscription.errorBody()?.errorMessage()
                            )
                        )
                    }
                } catch (e: Exception) {
                    Exception().stackTrace.firstOrNull()?.methodName
                    Failure(TechnicalException(e))
                })
            }.addRetryStrategy(
                { _, retryCount ->
                    when {
                        // Only the first attempt (retryCount 0) of a keycloak login calls
                        // getAccessToken and answers true; every later attempt and every other
                        // login type answers false.
                        retryCount == 0L && loginType.value == LoginType.keycloak -> {
                            internalAccessTokenProvider.getAccessToken()

                            true
                        }

                        else -> {
                            false
                        }
                    }
                },
                unauthorizedHandler = { _, retryCount ->
                    when {
                        // On a repeated unauthorized response, or on any unauthorized response for
                        // non-keycloak logins, the else branch logs out instead of refreshing.
                        retryCount == 0L && loginType.value == LoginType.keycloak -> {
                            internalAccessTokenProvider.getAccessToken()

                            true
                        }

                        else -> {
                            // Navigation happens only when the cached subscriptions have a value;
                            // the InvalidToken error is populated either way.
                            cachedUser.value?.let {
                                loginHandler.navigateAfterLogout(it)
                            }
                            loginErrorDialogHandler.populateError(AuthStatus.InvalidToken)
                            false
                        }
                    }
                },
                serverErrorHandler = { _, retryCount ->
                    when {
                        retryCount == 0L && loginType.value == LoginType.keycloak -> {
                            // Server errors wait 100 ms before the token call, unlike the other
                            // two handlers.
                            delay(100)
                            internalAccessTokenProvider.getAccessToken()

                            true
                        }

                        else -> {
                            false
                        }
                    }
                }
            )
        )
            .first().let { it as Outcome<Subscription> }.also {
                // Runs after the first result, whether it is a Success or a Failure, and only for
                // mhsid logins.
                if (isMhsid) {
                    internalAccessTokenProvider.setAccessToken("")
                }
            }
    }
}
