/*
 * Sends app events and user properties to Firebase Analytics through the Tracker interface.
 * initialize registers the Config values as default event parameters and, asynchronously, stores
 * the app instance id in screenName. trackEvent builds one Bundle per event: it copies the event's
 * firebase tracking entries first, then adds parameters for the event's subtype, then logs the
 * bundle under event.type.eventName. dispatch switches analytics collection from consent flags,
 * and trackUserProperty routes a user id to setUserId and every other property to a string user
 * property.
 */
package app.analytics

import android.content.Context
import android.os.Bundle
import app.content.Tracking
import app.content.TrackingEvent
import app.events2.*
import app.extensions.putIntParam
import app.extensions.putStringParam
import app.extensions.putStringValue
import trackingapi.Tracker
import app.util.normalizePropertyValue
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Events and properties go through the injected analytics instance, while initialize looks up a
 * FirebaseAnalytics instance from applicationContext only to fetch the app instance id.
 */
class AnalyticsTracker(
    private val applicationContext: Context,
    private val analytics: FirebaseAnalytics,
    private val config: Config
) : Tracker {
    /**
     * Filled only by the success listener in initialize with the app instance id; it stays null
     * until that task succeeds, and stays null for good if the task fails.
     */
    private var screenName: String? = null

    /**
     * Each field is written under its matching ParamKey in initialize, so changing a default here
     * changes a parameter attached to every later event.
     */
    data class Config(
        val tenant: String = "ex",
        val platform: String = "app",
        val platformType: String = "standard",
        val brandProduct: String = "ex_news_app"
    )

    /**
     * Returns null when called before the app instance id lookup started in initialize has
     * completed.
     */
    fun getScreenName(): String? {
        return screenName
    }

    override fun initialize() {
        val bundle = Bundle().apply {
            putStringParam(ParamKey.Tenant, config.tenant)
            putStringParam(ParamKey.Platform, config.platform)
            putStringParam(ParamKey.PlatformType, config.platformType)
            putStringParam(ParamKey.BrandProduct, config.brandProduct)
        }
        // Must run before events are logged, or earlier events go out without the tenant, platform
        // and product parameters.
        analytics.setDefaultEventParameters(bundle)
        // The lookup finishes later on the task's callback; no failure listener is attached, so a
        // failed lookup leaves screenName unchanged.
        FirebaseAnalytics.getInstance(applicationContext).getAppInstanceId()
            .addOnSuccessListener { appInstanceId -> screenName = appInstanceId }
    }

    /**
     * Tracking entries are written before the subtype branch, so if both use the same key, the
     * subtype's value overwrites the tracking value.
     */
    override suspend fun trackEvent(event: Event) {
        val bundle = Bundle()
        val trackingEvent: TrackingEvent?

        val parcelabledTracking: Tracking? = event.tracking
        // trackingEvent ends up null when the event has no tracking or that tracking has no
        // firebase part, and then no entries are copied.
        if (parcelabledTracking != null) {
            trackingEvent = parcelabledTracking.firebase
        } else {
            trackingEvent = null
        }

        if (trackingEvent != null) {
            for (entry in trackingEvent.entries) {
                val key = entry.key
                val value = entry.value
                // Only String, Double, Long and Boolean values are copied, and values of any other
                // type are dropped without error; strings keep at most their first 100 characters,
                // so a 150-character value is logged as characters 0 to 99.
                when (value) {
                    is String -> bundle.putString(key, value.take(100))
                    is Double -> bundle.putDouble(key, value)
                    is Long -> bundle.putLong(key, value)
                    is Boolean -> bundle.putBoolean(key, value)
                }
            }
        }

        // Branches that add nothing still reach logEvent, so those events are logged with only
        // their tracking entries; the final else throws, so an Event subtype missing from this
        // list fails instead of being logged.
        when (event) {
            is TabBarClickedEvent -> {
                bundle.apply {
                    putStringParam(ParamKey.ButtonName, event.buttonName)
                    putStringParam(ParamKey.UserPosition, event.userPosition)
                    // The enum's value string is logged, not its name.
                    putStringParam(ParamKey.TabbarAction, event.tabBarAction.value)
                }
            }

            is NavbarClickedEvent -> {
                bundle.putStringParam(ParamKey.ButtonName, event.buttonName)
            }

            is ContentViewEvent -> {
                //Nothing
            }

            is TeaserClickedEvent -> {
                bundle.putStringParam(ParamKey.ClickDocType, event.clickDocType)
            }

            is ContentListClickedEvent -> {
                //Nothing
            }

            is FoldUpEvent -> {
                bundle.apply {
                    // docType is optional, so its enum name is passed only when present and null
                    // otherwise.
                    putStringParam(ParamKey.DocType, event.docType?.name)
                    putStringParam(ParamKey.Group, event.group)
                    putStringParam(ParamKey.GroupTitle, event.groupTitle)
                }
            }

            is FoldOutEvent -> {
                bundle.apply {
                    putStringParam(ParamKey.DocType, event.docType?.name)
                    putStringParam(ParamKey.Group, event.group)
                    putStringParam(ParamKey.GroupTitle, event.groupTitle)
                }
            }

            is SettingsBtnClickedEvent -> {
                // buttonName holds a string resource id; toInt() narrows it and getString resolves
                // it to the label text, so the label is logged rather than the number.
                val buttonNameRes = event.buttonName
                val buttonName = if (buttonNameRes != null) {
                    applicationContext.getString(buttonNameRes.toInt())
                } else {
                    null
                }
                bundle.putStringParam(ParamKey.ButtonName, buttonName)
            }

            is SettingsPushChangedEvent -> {
                bundle.apply {
                    // The boolean is turned into one of two fixed strings: true gives "activated"
                    // and false gives "deactivated".
                    putStringParam(
                        ParamKey.Action,
                        (if (event.activated) "activated" else "deactivated")
                    )
                    putStringParam(ParamKey.PushChannel, event.pushChannel)
                }
            }

            is SettingsFontSizeChangedEvent -> {
                bundle.apply {
                    putStringParam(ParamKey.EntryPoint, event.entryPoint)
                    putStringParam(ParamKey.FontSize, event.fontSize)
                }
            }

            is SettingsDarkModeChanged -> {
                bundle.putStringParam(ParamKey.DarkMode, event.darkMode)
            }

            is ForMeNavigationClickedEvent -> {
                bundle.putStringParam(ParamKey.ButtonName, event.buttonName)
            }

            is ForMeListDeletedEvent -> {
                bundle.apply {
                    putStringParam(ParamKey.DocType, event.docType)
                    // Quantity is written through the Int helper, so it is logged as a number and
                    // not as text.
                    putIntParam(ParamKey.Quantity, event.deletedQuantity)
                }
            }

            is PurchaseEntryPointDisplayedEvent -> {
            }

            is PurchaseEntryPointClickedEvent -> {
            }

            is PurchaseCompletedEvent -> {

            }

            is PushReceivedEvent -> Unit

            is PushOpenedEvent -> Unit

            is PurchaseRestoreStartedEvent -> Unit

            is PurchaseRestoredEvent -> Unit

            is PurchaseEntryPointLoginClickedEvent -> {
            }

            is ArticleSavedEvent -> {
                bundle.putStringParam(ParamKey.ClickDocType, event.clickDocType)
            }

            is ArticleUnsavedEvent -> {
                bundle.putStringParam(ParamKey.ClickDocType, event.clickDocType)
            }

            is GalleryExpandedEvent -> {
                bundle.apply {
                    putStringParam(ParamKey.ButtonName, event.buttonName)
                    // Count uses putLong with the key's paramName instead of a string helper, so
                    // the value stays a Long.
                    putLong(ParamKey.Count.paramName, event.count)
                }
            }

            is LoginEvent -> {
                bundle.apply {
                    putStringParam(ParamKey.Method, event.method)
                    putStringParam(ParamKey.Action, event.action)
                }
            }

            is LogoutEvent -> {
                bundle.apply {
                    putStringParam(ParamKey.Method, event.method)
                    putStringParam(ParamKey.Action, event.action)
                }
            }

            is DialogActionEvent -> {
                bundle.putStringParam(ParamKey.DialogHeadline, event.dialogHeadline)
                // The outcome is logged by its label field, not its enum name.
                bundle.putStringParam(ParamKey.Outcome, event.outcome.label)
            }

            is CampaignDetailsEvent -> {
                bundle.apply {
                    // These four use literal keys instead of ParamKey entries, so they are named
                    // differently from the other parameters.
                    putStringValue("campaign", event.campaign)
                    putStringValue("source", event.source)
                    putStringValue("medium", event.medium)
                    putStringValue("term", event.term)
                }
            }

            is BrandPlusRecommendationClickedEvent -> {
            }

            is ForMeRecommendationClickedEvent -> Unit

            is AssetRecommendationClickedEvent -> Unit

            is AssetRecommendationViewedEvent -> Unit

            is ArticleSharedEvent -> {
                bundle.putStringParam(ParamKey.SharingService, event.sharingService)
            }

            is ActionCanceledEvent -> {
                bundle.apply {
                    putStringParam(ParamKey.DocType, event.docType?.name)
                    putStringParam(ParamKey.ActionCanceled, event.action.label)
                }
            }

            // No is check here: this branch matches by equality, which fits a single object
            // instance.
            ConsentDisplayedEvent -> Unit

            is RecommendationArticleViewedEvent -> {
                bundle.apply {
                    putStringParam(ParamKey.ArticleId, event.articleId)
                    putStringParam(ParamKey.ArticleTargetIds, event.articleTargetIds)
                }
            }

            is RecommendationArticleClickedEvent -> {
                bundle.apply {
                    putStringParam(ParamKey.ArticleId, event.articleId)
                    putStringParam(ParamKey.ArticleTargetId, event.articleTargetId)
                }
            }

            is RecommendationMyBrandClickedEvent -> {
                bundle.putStringParam(ParamKey.ArticleId, event.articleId)
            }

            is SearchClickedEvent -> {
                // The page's route string is logged, not the page object.
                bundle.putStringParam(ParamKey.Page, event.page.route)
            }

            is SearchTriggeredEvent -> {
                bundle.putStringParam(ParamKey.Query, event.query)
            }

            is OnBoardingLoginClickedEvent -> Unit
            is OnBoardingPushActivatedEvent -> Unit
            is OnBoardingCanceledEvent -> Unit
            is OnBoardingCanceled2Event -> Unit
            is OnBoardingCanceled3Event -> Unit
            is OnBoardingCanceled4Event -> Unit
            is OnBoardingCanceled5Event -> Unit
            is OnBoardingCanceled6Event -> Unit
            is OnBoardingContinued1Event -> Unit
            is OnBoardingContinued2Event -> Unit
            is OnBoardingContinued3Event -> Unit
            is OnBoardingContinued4Event -> Unit
            is OnBoardingContinued5Event -> Unit
            is OnBoardingContinued6Event -> Unit
            is OnBoardingViewed1Event -> Unit
            is OnBoardingViewed2Event -> Unit
            is OnBoardingViewed3Event -> Unit
            is OnBoardingViewed4Event -> Unit
            is OnBoardingViewed5Event -> Unit
            is OnBoardingViewedEvent -> Unit

            is Rating1ScreenCanceledEvent -> Unit

            is Rating1ScreenShareClickedEvent -> {
                // Stars go through the Int helper, like Quantity above.
                bundle.putIntParam(ParamKey.Stars, event.stars)
            }

            is Rating1ScreenViewedEvent -> Unit

            is Rating2ScreenCanceledEvent -> Unit

            is Rating2ScreenConfirmedEvent -> Unit

            is Rating2ScreenViewedEvent -> Unit

            is Rating3ScreenCanceledEvent -> Unit

            is Rating3ScreenConfirmedEvent -> Unit

            is Rating3ScreenViewedEvent -> Unit

            else -> throw NoWhenBranchMatchedException()
        }

        // An empty bundle is replaced by null, so events with no parameters of their own are
        // logged without a bundle; the defaults set in initialize still apply to them.
        analytics.logEvent(event.type.eventName, if (bundle.isEmpty) null else bundle)
    }

    /**
     * Only ConsentFlags has an effect: flag1 enables or disables collection, and any other consent
     * state leaves the current setting as it is.
     */
    override fun dispatch(consentState: ConsentState) {
        if (consentState is ConsentState.ConsentFlags) {
            analytics.setAnalyticsCollectionEnabled(consentState.flag1)
        }
    }

    /**
     * UserIdProperty bypasses setUserProperty and sets the analytics user id instead. Every other
     * property writes under its propertyName; booleans are logged through toString as "true" or
     * "false". Subtypes with no matching branch leave value null, and setUserProperty is then
     * still called with null for that name.
     */
    override fun <T> trackUserProperty(userPropertyEvent: AnalyticsProperty<T>) {
        when {
            userPropertyEvent is UserIdProperty -> analytics.setUserId(userPropertyEvent.userId)
            else -> {
                var value: String? = null
                when (userPropertyEvent) {
                    is ConsentIdProperty -> value = userPropertyEvent.consentId
                    is LoginStatusEvent -> value = userPropertyEvent.loggedIn.toString()
                    is DarkModeProperty -> value = userPropertyEvent.darkMode.toString()
                    is SubscriptionStatusEvent -> value = userPropertyEvent.subscribed.toString()
                    is ActiveSubscription1Event -> value = userPropertyEvent.value
                    is ActiveSubscription2Event -> value = userPropertyEvent.value
                    is LastSubscriptionEvent -> value = userPropertyEvent.value
                    is AdGroupEvent -> value = userPropertyEvent.adGroup
                    is NetworkEvent -> value = userPropertyEvent.network
                    is CampaignProperty -> value = userPropertyEvent.campaign
                    is CreativeProperty -> value = userPropertyEvent.creative
                    is SessionSource -> value = userPropertyEvent.value
                    else -> Unit
                }
                analytics.setUserProperty(
                    userPropertyEvent.property.propertyName,
                    if (value != null) normalizePropertyValue(value, true) else null
                )
            }
        }

    }
}
