package news.savedarticles.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager

import app.content.Captioned
import app.content.EmptyStateModel
import app.base2.BaseScreenFragment
import app.events2.ContentViewEvent
import app.events2.DocType
import app.events2.NavigationTarget
import app.events2.SearchClickedEvent
import app.news.readarticles.BookmarkedArticlesViewModel
import de.fenvatec.oneapp.core.shared.ui.binding.requireBinding
import de.fenvatec.oneapp.core.shared.ui.binding.viewBinding
import org.koin.androidx.viewmodel.factory.KoinViewModelFactory
import flow.collectLatestWithLifecycle
import flow.collectWithLifecycle
import menu.addMenu
import app.intent.Share
import tracking.TrackingModule
import org.koin.android.ext.android.getKoinScope
import org.koin.core.scope.Scope
import org.koin.core.annotation.KoinInternalApi

import com.google.android.material.snackbar.Snackbar

import de.fenvatec.oneapp.core.shared.ui.binding.ViewBindingHolder
import de.fenvatec.oneapp.core.shared.ui.extensions.organicViewEvents
import news.savedarticles.impl.databinding.FragmentBookmarkedArticlesBinding
import de.schwabo.newsapp.R

import java.util.Objects

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flatMapLatest

@OptIn(KoinInternalApi::class)
class BookmarkedArticlesFragment : BaseScreenFragment(), ViewBindingHolder<FragmentBookmarkedArticlesBinding> {

    // View binding.
    override val binding: FragmentBookmarkedArticlesBinding? by viewBinding(BindingInflater)

    // View model.
    val viewModel: BookmarkedArticlesViewModel by run {
        // The same fragment supplies both the view model store and the factory owner, so the view
        // model is scoped to this fragment and survives configuration changes with it.
        val fragmentProvider = FragmentProvider(this)
        val scope = getKoinScope()
        val factoryProvider = ViewModelFactoryProvider(fragmentProvider, scope)
        createViewModelLazy(
            BookmarkedArticlesViewModel::class,
            ViewModelStoreProvider(fragmentProvider),
            factoryProducer = factoryProvider
        )
    }

    // Event handler.
    private val eventHandler: TrackingModule = getKoinScope().get(TrackingModule::class, null, null)

    // The view model's data for content view tracking, requested again on every emission of
    // organicViewEvents.
    private val deletedArticleFlow = organicViewEvents().flatMapLatest { viewModel.configuredArticle }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Return the root view of the binding to display the UI elements.
        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Tracking module integration.
        collectWithLifecycle(deletedArticleFlow) {
            // Because deletedArticleFlow resubscribes to configuredArticle on every resume event,
            // the same content view can be tracked again each time the screen resumes.
            eventHandler.track(ContentViewEvent(it))

            // Caller details, computed but not used.
            Objects.toString(this@BookmarkedArticlesFragment)
            BookmarkedArticlesFragment::class.simpleName
            Exception()
                .stackTrace
                .firstOrNull()
                ?.methodName
        }

        with(requireBinding()) {
            // Set the texts and description of the empty state view.
            emptyStateView.showState(
                EmptyStateModel(
                    titleText = getString(R.string.bookmarked_articles_title),
                    descriptionText = getString(R.string.bookmarked_articles_description),
                    icon = R.drawable.shared_ic_bookmark
                )
            )

            newsListRecycler.run {
                layoutManager = LinearLayoutManager(this@BookmarkedArticlesFragment.context)
                // One adapter instance is shared by the load-state handler, the paging collector
                // and the RecyclerView. The handler reads this adapter's item count to choose
                // between the list and the empty state. collectLatest cancels an unfinished
                // submission when newer paging data arrives.
                val adapter = ReadArticlesAdapter(null, DocType.Bookmarked)
                // Set an action to handle changes in the LoadState of the adapter for this recycler view
                adapter.addLoadStateListener(
                    LoadStateHandler(
                        adapter = adapter,
                        binding = this@with,
                    )
                )

                // Collect the bookmarked items tied to the fragment's lifecycle
                collectLatestWithLifecycle(viewModel.state, BookmarkedViewStateCollector(adapter)::emit)

                // Set the adapter to the RecyclerView
                newsListRecycler.adapter = adapter
            }

            // Set up a menu click handler
            addMenu(MenuItemClickHandler())
        }

        // The snackbar is created once per view and reused for every state emission. With
        // LENGTH_INDEFINITE it never times out, so it stays visible until the state becomes null.
        with(requireBinding()) {
            // Scroll to the top on reselect events.
            collectWithLifecycle(viewModel.reselectEvents, ScrollToTopCollector(this))

            // Listen to the event when a user deletes an article
            // Create a Snackbar with the root view, the message "article_deleted", and a duration of LENGTH_INDEFINITE
            val snackbar: Snackbar = Snackbar
                .make(root, root.resources.getText(R.string.article_deleted), Snackbar.LENGTH_INDEFINITE)

            // Collect the deletedArticle state from the ViewModel in a lifecycle-aware manner
            collectWithLifecycle(
                viewModel.articleState,
                SnackbarCollector(
                    snackbar,
                    this@BookmarkedArticlesFragment
                )
            )

        }
    }

    /**
     * Refreshes the bookmarked articles.
     */

    override fun refresh() {
        viewModel.resync()
    }

    override fun clearBinding(binding: FragmentBookmarkedArticlesBinding) {
    }

    // This class collects the scroll to top event from a flow and scrolls the recycler view
    // to the top.
    internal class ScrollToTopCollector(
        private val binding: FragmentBookmarkedArticlesBinding,
    ) : FlowCollector<BookmarkedArticlesViewModel.ListState>
    {
        override suspend fun emit(value: BookmarkedArticlesViewModel.ListState) {
            // Only the Idle state scrolls. Other list states leave the scroll position untouched.
            if (value == BookmarkedArticlesViewModel.ListState.Idle) {
                binding.newsListRecycler.scrollToTop()
            }
        }
    }

    // This class handles the snackbar.
    // While there is a deleted article the snackbar is shown with an action to restore it,
    // otherwise the snackbar is dismissed.
    private class SnackbarCollector(
        private val snackbar: Snackbar,
        private val fragment: BookmarkedArticlesFragment,
    ) : FlowCollector<Captioned?>
    {
        override suspend fun emit(value: Captioned?) {
            // setAction replaces the previous listener, so restore always targets the most recent
            // non-null value. A null value hides the snackbar.
            if (value != null) {
                val onClickListener = RestoreArticleClickListener(fragment, value)
                snackbar.setAction(R.string.article_delete_restore, onClickListener)
                snackbar.show()
            } else {
                snackbar.dismiss()
            }
        }
    }

    /**
     * Inflates without a parent, so the root is not attached to any container here.
     */
    private object BindingInflater : (LayoutInflater) -> FragmentBookmarkedArticlesBinding {
        override fun invoke(p1: LayoutInflater): FragmentBookmarkedArticlesBinding = FragmentBookmarkedArticlesBinding.inflate(p1)
    }

    private class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
        override fun invoke() = fragment
    }

    private class ViewModelFactoryProvider(
        private val fragmentProvider: () -> Fragment,
        private val scope: Scope,
    ) : () -> ViewModelProvider.Factory {
        /**
         * Runs only when viewModel is first accessed, not when the fragment is constructed. The
         * scope is captured at property initialisation.
         */
        override fun invoke(): ViewModelProvider.Factory {
            val owner: ViewModelStoreOwner = fragmentProvider()
            return KoinViewModelFactory(BookmarkedArticlesViewModel::class, scope, null, null)
        }
    }

    private inner class MenuItemClickHandler : () -> Boolean {
        /**
         * Opens the search, as the feed's menu does.
         * Returning true marks the click as consumed.
         */
        override fun invoke(): Boolean {
            val viewModel = viewModel
            viewModel.navigationModule.navigate(Share)
            viewModel.trackingModule.track(SearchClickedEvent(NavigationTarget.Bookmarked))
            return true
        }
    }
}

private class ViewModelStoreProvider(private val provider: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    /**
     * The owner is asked for its store each time the lazy delegate requests it, rather than being
     * cached here.
     */
    override fun invoke(): ViewModelStore {
        val x = provider()
        return x.viewModelStore
    }
}
