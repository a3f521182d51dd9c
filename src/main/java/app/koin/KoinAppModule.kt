/*
 * Sets up the app's Koin container when invoked with a KoinApplication. It binds the Android
 * context and fragment factory, registers JSON adapter factories for API model classes on the
 * shared ApiServicesRegistry, and hands Koin the full module list. The work is one pass of invoke:
 * an AppModuleConfig is built from AppServices, then a buildList walks the features in order, and
 * each feature registers its model classes on the registry before adding its Koin module. All
 * registry calls run eagerly while the list is built, plus one after it, so every registration
 * happens before app.modules loads anything. A second list, holding pay config and three named
 * Tracker singletons, is appended last.
 */
package app.koin

import purchase.di.PurchaseViewModelFactory as AdjustTrackerDefinition
import app.bannerad.di.BannerAdModule as AdsModuleDefinition
import android.content.Context
import app.news.di.ArticleAdapterFactory
import app.news.di.ArticleRecommendationAdapterFactory
import app.news.di.BodyAdapterFactory
import app.news.di.BylineAdapterFactory
import app.news.di.BylineAdapterReference
import app.news.di.FooterAdapterFactory
import app.news.di.HeaderAdapterFactory
import app.news.di.ImageGalleryAdapterFactory
import app.news.di.ImageGalleryImageAdapterFactory
import app.news.di.newsModule as NewsModule
import app.news.di.ParagraphAdapterFactory
import app.news.di.PublicationDateTimeAdapterFactory
import app.news.di.RecommendationPlaceholderAdapterFactory
import app.news.di.StringValueConstructor
import app.news.di.SummaryAdapterFactory
import app.news.di.TagListAdapterFactory
import articleui.ArticleUiModule
import app.di2.AppModule as AudioPlayerModuleDefinition
import app.di2.PlaceholderAdapterFactory
import mybrand.di.MyBrandModule as BookmarksModuleDefinition
import news.savedarticles.di.SavedArticlesModule as BookmarksUiModule
import app.presentation2.AppServices as CoreConfigs
import app.presentation2.AppServices as FeatureConfigs
import app.config.di.configModule
import app.config.di.NavigationEntrySectionEntryAdapterFactory
import app.config.di.NavigationEntrySubSectionAdapterFactory
import app.config.di.NavigationEntrySubSectionEntryAdapterFactory
import app.config.di.NavigationEntryTopLevelAdapterFactory
import app.config.di.NavigationSectionAdapterFactory
import app.config.di.SourcePointAdapterFactory
import app.config.di.SourcePointTargetingParamsAdapterFactory
import app.config.di.SourcePointVendorAdapterFactory
import app.config.di.SourcePointVendorsAdapterFactory
import app.di7.KoinModules as ConsentModule
import ui.bannerimage.BannerImageModule as ContentModuleDefinition
import de.fenvatec.oneapp.baseapp.MainFragment
import de.fenvatec.oneapp.core.config.impl.data.source.model.ApiNavigation
import de.fenvatec.oneapp.core.config.impl.data.source.model.ApiSourcePoint
import de.fenvatec.oneapp.core.config.impl.data.source.model.ApiSourcePointTargetingParams
import de.fenvatec.oneapp.core.config.impl.data.source.model.ApiSourcePointVendor
import de.fenvatec.oneapp.core.config.impl.data.source.model.ApiSourcePointVendors
import de.fenvatec.oneapp.core.shared.data.model.ApiHeadingText
import de.fenvatec.oneapp.core.shared.data.model.ApiImage
import de.fenvatec.oneapp.core.shared.data.model.ApiReference
import de.fenvatec.oneapp.core.shared.data.model.ApiText
import de.fenvatec.oneapp.core.shared.data.model.ApiTextBulletPoints
import de.fenvatec.oneapp.core.shared.data.model.ApiTextEmphasis
import de.fenvatec.oneapp.core.shared.data.model.ApiTextInline
import de.fenvatec.oneapp.core.shared.data.model.ApiTextPhone
import de.fenvatec.oneapp.core.shared.data.model.ApiTextStrong
import de.fenvatec.oneapp.media.audioplayer.data.model.ApiPodcastPlaceholder
import de.fenvatec.oneapp.news.article.impl.data.source.impl.model.ApiArticle
import de.fenvatec.oneapp.news.article.impl.data.source.impl.model.ApiArticleRecommendation
import de.fenvatec.oneapp.news.article.impl.data.source.impl.model.ApiBody
import de.fenvatec.oneapp.news.article.impl.data.source.impl.model.ApiByline
import de.fenvatec.oneapp.news.article.impl.data.source.impl.model.ApiFooter
import de.fenvatec.oneapp.news.article.impl.data.source.impl.model.ApiHeader
import de.fenvatec.oneapp.news.article.impl.data.source.impl.model.ApiImageGallery
import de.fenvatec.oneapp.news.article.impl.data.source.impl.model.ApiImageGalleryImage
import de.fenvatec.oneapp.news.article.impl.data.source.impl.model.ApiParagraph
import de.fenvatec.oneapp.news.article.impl.data.source.impl.model.ApiPublicationDateTime
import de.fenvatec.oneapp.news.article.impl.data.source.impl.model.ApiRecommendationPlaceholder
import de.fenvatec.oneapp.news.article.impl.data.source.impl.model.ApiSummary
import de.fenvatec.oneapp.news.article.impl.data.source.impl.model.ApiTagList
import de.fenvatec.oneapp.news.embed.data.model.ApiEmbed
import de.fenvatec.oneapp.news.embed.data.model.ApiTrustedWebEmbed
import de.fenvatec.oneapp.news.feed.data.model.ApiPageIntro
import de.fenvatec.oneapp.news.feed.data.model.ApiPaginatedTeasers
import de.fenvatec.oneapp.news.feed.data.model.ApiTextLinkList
import de.fenvatec.oneapp.news.feed.impl.data.source.impl.model.ApiBreakingNewsGroup
import de.fenvatec.oneapp.news.feed.impl.data.source.impl.model.ApiDepartmentGroup
import de.fenvatec.oneapp.news.feed.impl.data.source.impl.model.ApiDepartmentPage
import de.fenvatec.oneapp.news.feed.impl.data.source.impl.model.ApiHomepage
import de.fenvatec.oneapp.news.feed.impl.data.source.impl.model.ApiInteractiveTutorial
import de.fenvatec.oneapp.news.feed.impl.data.source.impl.model.ApiLogoTopicCluster
import de.fenvatec.oneapp.news.feed.impl.data.source.impl.model.ApiTeaserGroup
import de.fenvatec.oneapp.news.feed.impl.data.source.impl.model.ApiTitleTopicCluster
import de.fenvatec.oneapp.news.feed.impl.data.source.impl.model.ApiTopicGroup
import de.fenvatec.oneapp.news.feed.impl.data.source.impl.model.ApiTopicPage
import de.fenvatec.oneapp.news.teaser.data.model.ApiLabels
import de.fenvatec.oneapp.news.teaser.data.model.ApiTeaser
import de.fenvatec.oneapp.oneapp.login.impl.data.source.impl.model.PurchaseItem
import de.fenvatec.oneapp.oneapp.login.impl.data.source.impl.model.PurchaseList
import de.fenvatec.oneapp.oneapp.login.impl.data.source.impl.model.Purchases
import de.fenvatec.oneapp.oneapp.login.impl.data.source.impl.model.SubscriptionRequestBody
import de.fenvatec.oneapp.oneapp.search.impl.data.source.model.ApiSearchResult
import de.fenvatec.oneapp.pay.impl.data.model.ApiOfferPage
import news.embed.di.EmbedJsonAdapterFactory
import news.embed.di.EmbedModule
import news.embed.di.TrustedWebEmbedJsonAdapterFactory
import app.feed.di.ApiPageIntroAdapterFactory
import app.feed.di.BreakingNewsGroupAdapterFactory
import app.feed.di.DepartmentGroupAdapterFactory
import app.feed.di.DepartmentPageAdapterFactory
import app.feed.di.FeedModuleDefinition
import app.feed.di.HomepageAdapterFactory
import app.feed.di.InteractiveTutorialAdapterFactory
import app.feed.di.LogoTopicClusterAdapterFactory
import app.feed.di.PaginatedTeasersAdapterFactory
import app.feed.di.TeaserGroupAdapterFactory
import app.feed.di.TextLinkListAdapterFactory
import app.feed.di.TitleTopicClusterAdapterFactory
import app.feed.di.TopicGroupAdapterFactory
import app.feed.di.TopicPageAdapterFactory
import de.fenvatec.oneapp.news.feed.impl.data.source.impl.model.ApiTeaserGroup as ApiFeedComponent
import app.analytics2.AnalyticsFactory as FirebaseTrackerDefinition
import app.di5.ConfigScopedFactory as IvwTrackerDefinition
import json.ApiServicesRegistry
import label.ApiLabel
import app.di3.AppModule as LoginModuleDefinition
import app.di3.PurchaseItemAdapterFactory
import app.di3.PurchaseListAdapterFactory
import app.di3.PurchasesAdapterFactory
import app.di3.SubscriptionRequestBodyAdapterFactory
import app.di.fragments.ArticleFragmentDefinition as MainFragmentDefinition
import app.di.fragments.ArticleViewModelDefinition as MainNavigatorDefinition
import app.presentation.MainViewModel as MainNavigator
import news.di.data.NewsModule as MediaModuleDefinition
import api.fallback.FallbackProvider as ApiComponent
import api.fallback.AssetFallbackProvider as ApiHeaderComponent
import navigationui.NavigationUiModule
import di.repository.RepositoryModule as NotificationsModuleDefinition
import app.onboarding.di.OnBoardingModule as OnboardingModuleDefinition
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.fragment.koin.fragmentFactory
import org.koin.core.KoinApplication
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.pay.di.ApiOfferPageJsonAdapterDefinition
import app.pay.di.PayKoinModule
import paywall.PaywallModule
import privacy.PrivacyModule
import pushdi.PushModuleDefinition
import search.di.SearchModule
import search.di.SearchResultAdapterFactory
import app.contentmenu.di.ContentMenuModule as SettingsModuleDefinition
import app.settingsmenu.di.SettingsModule as SettingsUiModule
import app.di.ApiHeadingTextAdapterFactory
import app.di.ApiImageAdapterFactory
import app.di.ApiReferenceNativeAdapterFactory
import app.di.ApiReferenceWebAdapterFactory
import shared.FallbackComponentAdapterFactory
import app.di.MailToAdapterFactory
import shared.SharedModuleDefinition
import app.di.TextAdapterFactory
import app.di.TextBulletPointsAdapterFactory
import app.di.TextEmphasisAdapterFactory
import app.di.TextInlineAdapterFactory
import app.di.TextPhoneAdapterFactory
import app.di.TextStrongAdapterFactory
import app.teaser.di.ApiLabelsAdapterFactory
import app.teaser.di.ApiTeaserAdapterFactory
import app.teaser.di.TeaserModuleDefinition
import trackingapi.Tracker
import trackingdi.TrackingCoreModuleDefinition
import app.di6.AppModule as WebViewModule

/**
 * Application-scoped Koin configuration: declares the Android context, registers the JSON
 * adapters of the API models and loads all feature modules.
 */
class KoinAppModule(
    private val context: Context,
    private val registry: ApiServicesRegistry
) : (KoinApplication) -> Unit {

    /**
     * Runs when Koin starts with this object as its configuration lambda, since the class is
     * itself a (KoinApplication) -> Unit. Steps run top to bottom: context and fragment factory,
     * config, the module list with its registrations, the offer page registration, the brand
     * modules, and then one modules call that loads everything together.
     */
    override fun invoke(app: KoinApplication) {
        // Declares the constructor's Context in Koin, so definitions in the modules loaded below
        // can resolve it through androidContext() or get<Context>().
        app.androidContext(context)
        // Adds Koin's fragment factory definition, which lets fragments declared in modules, such
        // as the MainFragment factory added further down, be created through Koin once an activity
        // installs that factory.
        app.fragmentFactory()

        // CoreConfigs and FeatureConfigs are both aliases of AppServices, so all eleven arguments
        // come from one object. The resulting appConfig is read below field by field, and each
        // field goes to the feature definition that needs it.
        val appConfig = AppModuleConfig(
            CoreConfigs.settings,
            CoreConfigs.push,
            FeatureConfigs.main,
            FeatureConfigs.oauthConfig,
            FeatureConfigs.bookmarks,
            FeatureConfigs.notifications,
            FeatureConfigs.paywallHelper,
            FeatureConfigs.teaser,
            FeatureConfigs.mFlagProvider,
            FeatureConfigs.mTrackingCore,
            FeatureConfigs.mLoginProvider,
        )

        // buildList keeps insertion order, so modules reach Koin in the order they are added here.
        // The registry calls between the add calls are side effects that run immediately while the
        // list is built, not when Koin later creates instances.
        val appModules = buildList<Module> {
            // Six labels, including the catch-all string "unknown", are passed with the single
            // Native class and factory, so every one of them is tied to ApiReference.Native. The
            // supertype list names both ApiReference and ApiComponent.
            registry.registerSubtype(
                ApiReference.Native::class.java,
                listOf(
                    "topicReference",
                    "articleReference",
                    "authorReference",
                    "departmentReference",
                    "plusPageReference",
                    "unknown",
                ),
                listOf(ApiReference::class, ApiComponent::class),
                ApiReferenceNativeAdapterFactory
            )
            // Web and MailTo use the same two supertypes as Native, so all three reference classes
            // are registered against ApiReference and ApiComponent, each with its own single
            // label.
            registry.registerSubtype(ApiReference.Web::class.java, listOf("webReference"), listOf(ApiReference::class, ApiComponent::class), ApiReferenceWebAdapterFactory)
            registry.registerSubtype(ApiReference.MailTo::class.java, listOf("mailToReference"), listOf(ApiReference::class, ApiComponent::class), MailToAdapterFactory)
            // The text classes from here down to the strong variant each pass exactly one label
            // and list only ApiComponent as their supertype.
            registry.registerSubtype(ApiText::class.java, listOf("text"), listOf(ApiComponent::class), TextAdapterFactory)
            registry.registerSubtype(ApiTextInline::class.java, listOf("inlineText"), listOf(ApiComponent::class), TextInlineAdapterFactory)
            registry.registerSubtype(ApiTextPhone::class.java, listOf("phone"), listOf(ApiComponent::class), TextPhoneAdapterFactory)
            registry.registerSubtype(ApiTextEmphasis::class.java, listOf("emphasis"), listOf(ApiComponent::class), TextEmphasisAdapterFactory)
            registry.registerSubtype(ApiTextStrong::class.java, listOf("strong"), listOf(ApiComponent::class), TextStrongAdapterFactory)

            // Bullet points, headings and images take their labels from lists on the model
            // classes, and each label gets its own call with a one-element list. For example, a
            // list of three bullet types leads to three calls, all with the same class and
            // TextBulletPointsAdapterFactory.
            val bulletTypes = ApiTextBulletPoints.bulletPointTypes
            bulletTypes.forEach { type ->
                registry.registerSubtype(ApiTextBulletPoints::class.java, listOf(type), listOf(ApiComponent::class), TextBulletPointsAdapterFactory)
            }

            // Uses the same per-label loop as above, reading ApiHeadingText.validTypes and pairing
            // every label with ApiHeadingTextAdapterFactory.
            val headingTypes = ApiHeadingText.validTypes
            headingTypes.forEach { type ->
                registry.registerSubtype(ApiHeadingText::class.java, listOf(type), listOf(ApiComponent::class), ApiHeadingTextAdapterFactory)
            }

            val imageTypes = ApiImage.validTypes
            imageTypes.forEach { type ->
                registry.registerSubtype(ApiImage::class.java, listOf(type), listOf(ApiComponent::class), ApiImageAdapterFactory)
            }

            // The fallback for ApiComponent is registered after the shared component subtypes
            // above; later features keep adding ApiComponent subtypes after this call.
            registry.registerFallback(ApiComponent::class.java, FallbackComponentAdapterFactory)
            // module(moduleDeclaration = ...) runs the given Module-receiver declaration at once
            // and returns a Module. Entries added without this wrapper, such as configModule, are
            // already Module values.
            add(module(moduleDeclaration = SharedModuleDefinition))

            // Only the push part of appConfig is passed in. This pattern of one config field per
            // feature definition repeats below for teaser, settings, tracking, login and others.
            add(module(moduleDeclaration = PushModuleDefinition(appConfig.push)))

            // Navigation entries and sections list ApiNavigation as their only supertype and,
            // unlike the component classes above, do not list ApiComponent.
            registry.registerSubtype(ApiNavigation.Entry.TopLevel::class.java, listOf("topLevelEntry"), listOf(ApiNavigation::class), NavigationEntryTopLevelAdapterFactory)
            registry.registerSubtype(ApiNavigation.Section::class.java, listOf("section"), listOf(ApiNavigation::class), NavigationSectionAdapterFactory)
            registry.registerSubtype(ApiNavigation.Entry.SectionEntry::class.java, listOf("sectionEntry"), listOf(ApiNavigation::class), NavigationEntrySectionEntryAdapterFactory)
            registry.registerSubtype(ApiNavigation.Entry.SubSection::class.java, listOf("subSection"), listOf(ApiNavigation::class), NavigationEntrySubSectionAdapterFactory)
            registry.registerSubtype(ApiNavigation.Entry.SubSectionEntry::class.java, listOf("subSectionEntry"), listOf(ApiNavigation::class), NavigationEntrySubSectionEntryAdapterFactory)
            // The four classes here pass empty label and supertype lists, so each call supplies
            // only the class and its adapter factory. The same form is used later for ApiLabels,
            // the second ApiByline call and the purchase classes.
            registry.registerSubtype(ApiSourcePointVendor::class.java, emptyList(), emptyList(), SourcePointVendorAdapterFactory)
            registry.registerSubtype(ApiSourcePoint::class.java, emptyList(), emptyList(), SourcePointAdapterFactory)
            registry.registerSubtype(ApiSourcePointTargetingParams::class.java, emptyList(), emptyList(), SourcePointTargetingParamsAdapterFactory)
            registry.registerSubtype(ApiSourcePointVendors::class.java, emptyList(), emptyList(), SourcePointVendorsAdapterFactory)
            add(configModule)

            add(NavigationUiModule.module)

            // Three labels share one teaser class and factory, so each of them is tied to
            // ApiTeaser.
            registry.registerSubtype(
                ApiTeaser::class.java,
                listOf("teaser", "newsTickerTeaser", "highlightedTeaser"),
                listOf(ApiComponent::class),
                ApiTeaserAdapterFactory
            )
            // Pairs the ApiLabel enum with its UNKNOWN constant as the default value, right before
            // the ApiLabels class is registered.
            registry.registerEnumDefault(ApiLabel::class, ApiLabel.UNKNOWN)
            registry.registerSubtype(ApiLabels::class.java, emptyList(), emptyList(), ApiLabelsAdapterFactory)
            add(module(moduleDeclaration = TeaserModuleDefinition(appConfig.teaser)))

            registry.registerSubtype(ApiTeaserGroup::class.java, listOf("teaserGroup"), listOf(ApiComponent::class, ApiFeedComponent::class), TeaserGroupAdapterFactory)
            registry.registerSubtype(ApiTopicGroup::class.java, listOf("topicGroup"), listOf(ApiComponent::class, ApiTopicGroup::class), TopicGroupAdapterFactory)
            registry.registerSubtype(ApiInteractiveTutorial::class.java, listOf("interactiveEditorial"), listOf(ApiComponent::class, ApiTopicGroup::class), InteractiveTutorialAdapterFactory)
            registry.registerSubtype(ApiDepartmentGroup::class.java, listOf("departmentGroup"), listOf(ApiComponent::class, ApiDepartmentGroup::class), DepartmentGroupAdapterFactory)
            registry.registerSubtype(ApiBreakingNewsGroup::class.java, listOf("breakingNewsGroup"), listOf(ApiComponent::class, ApiBreakingNewsGroup::class), BreakingNewsGroupAdapterFactory)
            // Page classes list only ApiComponent as their supertype, unlike the group classes
            // just above, which each pass a second one.
            registry.registerSubtype(ApiTopicPage::class.java, listOf("topicPage"), listOf(ApiComponent::class), TopicPageAdapterFactory)
            registry.registerSubtype(ApiDepartmentPage::class.java, listOf("departmentPage"), listOf(ApiComponent::class), DepartmentPageAdapterFactory)
            registry.registerSubtype(ApiHomepage::class.java, listOf("homepage"), listOf(ApiComponent::class), HomepageAdapterFactory)

            // Uses the same per-label loop again: every entry in knownTeaserTypes gets a separate
            // call with PaginatedTeasersAdapterFactory.
            val teaserFeedTypes = ApiPaginatedTeasers.knownTeaserTypes
            teaserFeedTypes.forEach { type ->
                registry.registerSubtype(ApiPaginatedTeasers::class.java, listOf(type), listOf(ApiComponent::class), PaginatedTeasersAdapterFactory)
            }

            registry.registerSubtype(ApiPageIntro::class.java, listOf("pageIntro"), listOf(ApiComponent::class), ApiPageIntroAdapterFactory)
            registry.registerSubtype(ApiTextLinkList::class.java, listOf("textLinkList"), listOf(ApiComponent::class), TextLinkListAdapterFactory)
            registry.registerSubtype(ApiLogoTopicCluster::class.java, listOf("logoTopicCluster"), listOf(ApiComponent::class), LogoTopicClusterAdapterFactory)
            registry.registerSubtype(ApiTitleTopicCluster::class.java, listOf("titleTopicCluster"), listOf(ApiComponent::class), TitleTopicClusterAdapterFactory)
            // The feed module is added only after the teaser classes, the ApiLabel default and all
            // feed classes above have been registered.
            add(module(moduleDeclaration = FeedModuleDefinition))

            // Configure News module
            registry.registerSubtype(ApiArticle::class.java, listOf("article"), listOf(ApiComponent::class), ArticleAdapterFactory)
            registry.registerSubtype(ApiBody::class.java, listOf("body"), listOf(ApiComponent::class), BodyAdapterFactory)
            registry.registerSubtype(ApiFooter::class.java, listOf("footer"), listOf(ApiComponent::class), FooterAdapterFactory)
            registry.registerSubtype(ApiParagraph::class.java, listOf("paragraph"), listOf(ApiComponent::class), ParagraphAdapterFactory)
            // Header and image gallery are the only classes in this block that also list
            // ApiHeaderComponent, the class whose fallback is registered at the end of the block.
            registry.registerSubtype(
                ApiHeader::class.java,
                listOf("header"),
                listOf(ApiComponent::class, ApiHeaderComponent::class),
                HeaderAdapterFactory
            )
            // This first ApiByline call passes the "byline" label with BylineAdapterReference. A
            // second call further down passes no label and uses BylineAdapterFactory.
            registry.registerSubtype(ApiByline::class.java, listOf("byline"), listOf(ApiComponent::class), BylineAdapterReference)
            registry.registerSubtype(ApiSummary::class.java, listOf("summary"), listOf(ApiComponent::class), SummaryAdapterFactory)
            registry.registerSubtype(
                ApiPublicationDateTime::class.java,
                listOf("publicationDateTime"),
                listOf(ApiComponent::class),
                PublicationDateTimeAdapterFactory
            )
            registry.registerSubtype(
                ApiImageGallery::class.java,
                listOf("imageGallery"),
                listOf(ApiComponent::class, ApiHeaderComponent::class),
                ImageGalleryAdapterFactory
            )
            registry.registerSubtype(
                ApiImageGalleryImage::class.java,
                listOf("imageGalleryImage"),
                listOf(ApiComponent::class),
                ImageGalleryImageAdapterFactory
            )
            registry.registerSubtype(ApiTagList::class.java, listOf("tagList"), listOf(ApiComponent::class), TagListAdapterFactory)
            registry.registerSubtype(
                ApiArticleRecommendation::class.java,
                listOf("articleRecommendation"),
                listOf(ApiComponent::class),
                ArticleRecommendationAdapterFactory
            )
            registry.registerSubtype(
                ApiRecommendationPlaceholder::class.java,
                listOf("recommendationPlaceholder"),
                listOf(ApiComponent::class),
                RecommendationPlaceholderAdapterFactory
            )
            // This second ApiByline registration has no labels or supertypes and passes
            // BylineAdapterFactory in place of BylineAdapterReference.
            registry.registerSubtype(ApiByline::class.java, emptyList(), emptyList(), BylineAdapterFactory)

            // StringValueConstructor is given as the fallback for ApiHeaderComponent. It is
            // registered after both classes that list that supertype, ApiHeader and
            // ApiImageGallery.
            registry.registerFallback(ApiHeaderComponent::class.java, StringValueConstructor)
            // NewsModule is an imported Module value, so it is added without the module() wrapper.
            add(NewsModule)

            add(ArticleUiModule.module)

            // The two embed classes are registered before EmbedModule is added, each with its own
            // label and only ApiComponent as supertype.
            registry.registerSubtype(ApiEmbed::class.java, listOf("embed"), listOf(ApiComponent::class), EmbedJsonAdapterFactory)
            registry.registerSubtype(ApiTrustedWebEmbed::class.java, listOf("trustedWebEmbed"), listOf(ApiComponent::class), TrustedWebEmbedJsonAdapterFactory)
            add(module(moduleDeclaration = EmbedModule))

            // appConfig.main is read into a local before the module block. Because the block runs
            // immediately inside module(), MainNavigatorDefinition is created with that config
            // while the list is being built.
            val mainConfig = appConfig.main
            add(module {
                // Factory definitions return a new MainFragment and MainNavigator on every
                // request, not one shared instance. MainFragment is a class that the fragment
                // factory set up earlier can build.
                factory<MainFragment>(definition = MainFragmentDefinition)
                factory<MainNavigator>(definition = MainNavigatorDefinition(mainConfig))
            })

            // SettingsModuleDefinition(...) is passed straight to add, so it yields a Module
            // itself, unlike the declarations that are wrapped by module().
            add(SettingsModuleDefinition(appConfig.settings))

            add(WebViewModule.appModule)
            add(PaywallModule.module)

            // Tracking core receives appConfig.trackingCore. The three named Tracker singletons
            // are declared separately, in brandModules.
            add(module(moduleDeclaration = TrackingCoreModuleDefinition(appConfig.trackingCore)))

            add(ConsentModule.module)

            // The purchase request and response classes use the empty-label form. They are
            // registered just before the login module that receives appConfig.login.
            registry.registerSubtype(SubscriptionRequestBody::class.java, emptyList(), emptyList(), SubscriptionRequestBodyAdapterFactory)
            registry.registerSubtype(PurchaseList::class.java, emptyList(), emptyList(), PurchaseListAdapterFactory)
            registry.registerSubtype(PurchaseItem::class.java, emptyList(), emptyList(), PurchaseItemAdapterFactory)
            registry.registerSubtype(Purchases::class.java, emptyList(), emptyList(), PurchasesAdapterFactory)
            add(module(moduleDeclaration = LoginModuleDefinition(appConfig.login)))

            add(OnboardingModuleDefinition(appConfig.onboarding))

            add(PrivacyModule.module)
            add(SettingsUiModule.module)

            add(module(moduleDeclaration = BookmarksModuleDefinition(appConfig.bookmarks)))

            // The ads and content declarations receive the registry itself along with their
            // config, so they work with the same instance that all registrations above went to.
            add(module(moduleDeclaration = AdsModuleDefinition(registry, appConfig.ads)))

            add(module(moduleDeclaration = ContentModuleDefinition(registry)))

            add(BookmarksUiModule.koinModule)

            // The podcast placeholder is registered right before the audio player module, which is
            // added as it stands, without module().
            registry.registerSubtype(ApiPodcastPlaceholder::class.java, listOf("podcastPlaceholder"), listOf(ApiComponent::class), PlaceholderAdapterFactory)
            add(AudioPlayerModuleDefinition)

            add(module(moduleDeclaration = MediaModuleDefinition))

            add(module(moduleDeclaration = NotificationsModuleDefinition(appConfig.notifications)))

            // Search results are the last subtype registered inside buildList. SearchModule takes
            // appConfig.search and returns a Module directly.
            registry.registerSubtype(ApiSearchResult::class.java, listOf("searchResult"), listOf(ApiComponent::class), SearchResultAdapterFactory)
            add(SearchModule(appConfig.search))

            // The app-level declaration comes last in the list and receives both the registry and
            // the whole appConfig, not a single field.
            add(module(moduleDeclaration = AppModuleDefinition(registry, appConfig)))
        }

        // This registration runs after buildList has finished but still before app.modules, so the
        // offer page class is registered before any module is loaded.
        registry.registerSubtype(ApiOfferPage::class.java, listOf("offerPage"), listOf(ApiComponent::class), ApiOfferPageJsonAdapterDefinition)
        // The brand modules read AppServices directly through the FeatureConfigs alias instead of
        // going through appConfig.
        val brandModules = listOf(
            module(moduleDeclaration = PayKoinModule(FeatureConfigs.mPayConfig)),
            module {
                // single creates one Tracker per Koin application. Distinct named qualifiers let
                // three Tracker definitions of the same type exist side by side, and a consumer
                // must ask for the matching name to get a specific one.
                single<Tracker>(named("adjust"), definition = AdjustTrackerDefinition(FeatureConfigs.Providers.premiumEnabled))
            },
            module {
                single<Tracker>(named("firebase"), definition = FirebaseTrackerDefinition(FeatureConfigs.Providers.textSource))
            },
            module {
                single<Tracker>(named("ivw"), definition = IvwTrackerDefinition(FeatureConfigs.Providers.linkSource))
            },
        )

        // Both lists are joined into one, with the app modules first, and loaded in a single call.
        // No definition declared above can be resolved from Koin until this line has run.
        app.modules(appModules + brandModules)
    }
}
