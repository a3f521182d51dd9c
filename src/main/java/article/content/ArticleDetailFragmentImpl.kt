/*
 * Hosts the article detail screen as a Compose view that renders FeedScreen with a view model
 * keyed by the articleId navigation argument. When the view is created, it raises a stored int
 * counter by one. It then starts three collections tied to the lifecycle: tracking values are sent
 * as content view events, login events may register a result listener for redirect URLs, and a
 * true ad consent state clears the view model's cache. On resume, the current article state is
 * told to resume when it is a ResumableTracker.
 */
package article.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.navArgs
import tracking.TrackingModule
import app.events2.ContentViewEvent
import app.feed.FeedScreen
import app.settings.IntPref
import article.detail.ArticleDetailFragmentArgs
import consent2.ConsentManager
import de.fenvatec.oneapp.core.shared.ui.extensions.organicViewEvents
import de.fenvatec.oneapp.news.article.ui.ArticleDetailFragment
import flow.collectWithLifecycle
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.flatMapLatest
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import tracking.ResumableTracker

class ArticleDetailFragmentImpl : ArticleDetailFragment() {
    private val argsProvider: ArticleDetailFragmentArgs by navArgs()
    /**
     * The articleId from the navigation arguments is passed as the view model's creation
     * parameter, so the view model belongs to the article this fragment was opened for.
     */
    val viewModel: ArticleDetailViewModel by viewModel { parametersOf(argsProvider.articleId) }

    private val eventBus: TrackingModule by inject()

    private val consentManager: ConsentManager by inject()

    /**
     * Each organic view event switches to a fresh collection of the view model's tracking flow and
     * cancels the previous one.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private val vendorFlow = organicViewEvents().flatMapLatest { viewModel.tracking }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(false)
    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // The composition is disposed when the view lifecycle is destroyed, not when the view is
        // detached from the window.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
        setContent {
            FeedScreen(
                viewModel,
            )
        }
    }

    public override fun onResume() {
        super.onResume()
        (viewModel.articleState.value as? ResumableTracker)?.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val preferences = viewModel.settingModule
        // Reads the stored count with 0 as the default, so the first view stores 1 and the next
        // view stores 2.
        val viewCount: Int = preferences.getOrDefault(IntPref(), 0)
        preferences.put(IntPref(), viewCount + 1)
        collectWithLifecycle(vendorFlow) { config ->
            eventBus.track(ContentViewEvent(
                config,
            ))
            // Resolves the log tag and the calling method; the values are not used.
            this@ArticleDetailFragmentImpl.toString()
            ArticleDetailFragmentImpl::class.simpleName
            Exception().stackTrace.firstOrNull()?.methodName
        }
        collectWithLifecycle(viewModel.loginEvents) { shouldShowConsent ->
            if (shouldShowConsent) {
                // The listener is registered only when the emitted value is true; a false emission
                // registers nothing.
                setFragmentResultListener("urlRequestKey", UrlRequestResultListener(this@ArticleDetailFragmentImpl))
            }
        }

        collectWithLifecycle(consentManager.observeCanShowAds()) {
            if (it) {
                viewModel.clearCache()
            }
        }
    }
}
