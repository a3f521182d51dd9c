/*
 * Declares the Koin module that wires the news feature. It binds singletons for the feed API, the
 * review launcher, the feed repository and share intents, fragment factories for the article and
 * author screens, and view models for article detail and image galleries. Koin resolves each get()
 * by type only when an instance is first requested. Any type not declared here must therefore come
 * from another loaded module, or that lookup fails at runtime.
 */
package app.news.di

import app.article.remote.RemoteArticleDataSourceImpl
import app.gallery.ImageGalleryViewModel
import app.navigation.args2.IntentFactory
import app.news.api2.NewsFeedApi
import app.share.ShareIntentFactory
import article.content.ArticleDetailFragmentImpl
import article.content.ArticleDetailViewModel
import article.model.ImageGallery
import usecase.GetArticleUseCase
import de.fenvatec.oneapp.news.article.ui.ArticleDetailFragment
import de.fenvatec.oneapp.oneapp.author.ui.AuthorFragment
import de.fenvatec.oneapp.oneapp.author.ui.AuthorScreenFragment
import feed.repository.FeedRepository
import news.article.data.ArticleRepositoryImpl
import news.article.data.InAppReviewLauncher
import news.article.data.ReviewLauncher
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.fragment.dsl.fragment
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val newsModule = module {
    // One shared instance per Koin container; the Fetcher and LoginRepository must be declared in
    // another module or the first lookup fails.
    single<NewsFeedApi> {
        RemoteArticleDataSourceImpl(
            networkModule = get(),
            loginModule = get()
        )
    }

    // androidContext() only works if the Android context was registered when Koin started.
    single<ReviewLauncher> { InAppReviewLauncher(androidContext(), get()) }

    single<FeedRepository> {
        ArticleRepositoryImpl(
            remoteArticleDataSource = get()
        )
    }

    single<IntentFactory> {
        ShareIntentFactory(context = get())
    }

    // Lookups of the abstract ArticleDetailFragment type get a new ArticleDetailFragmentImpl each
    // time.
    fragment<ArticleDetailFragment> { ArticleDetailFragmentImpl() }

    // nav_tabs' author_fragment names the abstract AuthorFragment.
    fragment<AuthorFragment> { AuthorScreenFragment() }

    // The article id is not in the graph, so callers must pass it as a parameter. eventParams
    // needs the "firebase" qualifier, so an unqualified binding of that type won't match.
    viewModel { (id: String) ->
        ArticleDetailViewModel(
            articleId = id,
            getArticleUseCase = get(),
            navigationModule = get(),
            trackingModule = get(),
            loginModule = get(),
            consentModule = get(),
            configModule = get(),
            bannerAdModule = get(),
            webViewStore = get(),
            settingModule = get(),
            savedArticlesModule = get(),
            eventParams = get(named("firebase")),
            environment = get(),
            reviewProvider = get()
        )
    }

    // Declared with factory, so every lookup builds a new use case.
    factory {
        GetArticleUseCase(
            articleRepository = get(),
            savedArticlesModule = get(),
            consentModule = get()
        )
    }

    // The caller supplies the ImageGallery as a parameter when requesting the view model.
    viewModel { (images: ImageGallery) -> ImageGalleryViewModel(images, get()) }
}
