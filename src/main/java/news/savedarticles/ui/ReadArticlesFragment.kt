/*
 * Fragment that lists read articles from ReadArticlesViewModel, or an empty state when there are
 * none. onViewCreated tracks content views, builds the adapter and decorates each PagingData with
 * a delete header and dividers. After each finished refresh it switches between the empty view and
 * the list. It also scrolls to the top on reselection and adds a menu action that navigates and
 * tracks a click.
 */
package news.savedarticles.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.TerminalSeparatorType
import androidx.paging.insertHeaderItem
import androidx.paging.insertSeparators
import androidx.recyclerview.widget.LinearLayoutManager
import app.base2.BaseListFragment
import app.content.EmptyStateModel
import app.events2.ContentViewEvent
import app.events2.DocType
import app.events2.NavigationTarget
import app.events2.SearchClickedEvent
import app.intent.Share
import app.news.readarticles.ReadArticlesViewModel
import androidx.fragment.app.createViewModelLazy
import de.fenvatec.oneapp.core.shared.ui.binding.requireBinding
import de.fenvatec.oneapp.core.shared.ui.binding.viewBinding
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.factory.KoinViewModelFactory
import org.koin.core.annotation.KoinInternalApi
import de.schwabo.newsapp.R
import de.fenvatec.oneapp.core.shared.ui.binding.ViewBindingHolder
import de.fenvatec.oneapp.core.shared.ui.extensions.organicViewEvents
import de.fenvatec.oneapp.news.savedarticles.impl.databinding.FragmentReadArticlesBinding
import flow.collectLatestWithLifecycle
import flow.collectWithLifecycle
import menu.addMenu
import tracking.TrackingModule
import kotlinx.coroutines.flow.flatMapLatest

@OptIn(KoinInternalApi::class)
class ReadArticlesFragment : BaseListFragment(), ViewBindingHolder<FragmentReadArticlesBinding> {
    /**
     * onCreateView returns this binding's root, so the layout is inflated through this delegate
     * rather than with the inflater argument.
     */
    override val binding by viewBinding(FragmentReadArticlesBinding::inflate)

    /**
     * The view model is scoped to this fragment's own ViewModelStore and built by the Koin factory
     * on first access.
     */
    val viewModel by createViewModelLazy(
        ReadArticlesViewModel::class,
        { viewModelStore },
        factoryProducer = { KoinViewModelFactory(ReadArticlesViewModel::class, getKoinScope(), null, null) },
    )
    /**
     * Resolved once, when the fragment instance is constructed.
     */
    private val trackingModule = getKoinScope().get<TrackingModule>()
    /**
     * Each organic view event restarts collection of configState and drops the previous one, so
     * tracking follows the latest view event.
     */
    private val viewStateFlow = organicViewEvents().flatMapLatest { viewModel.configState }

    /**
     * Refresh only forwards to the view model's reselect handling.
     */
    override fun refresh() {
        viewModel.onReselected()
    }

    override fun clearBinding(binding: FragmentReadArticlesBinding) {
        // Nothing to release
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each emitted trackable content is tracked as one ContentViewEvent.
        collectWithLifecycle(viewStateFlow) { trackableContent ->
            trackingModule.track(ContentViewEvent(trackableContent))
        }

        requireBinding().apply {
            // The empty-state texts are set once; the view is visible only while the switcher
            // shows it.
            emptyStateView.showState(
                EmptyStateModel(
                    titleText = getString(R.string.read_articles_title),
                    descriptionText = getString(R.string.read_articles_description),
                    icon = null
                )
            )

            newsListRecycler.layoutManager = LinearLayoutManager(context)
            // The adapter calls ShowDeleteAllDialogAction when its delete button is tapped and
            // gets DocType.Read as its list style.
            val adapter = ReadArticlesAdapter(
                onDeleteClick = ShowDeleteAllDialogAction(this@ReadArticlesFragment),
                DocType.Read
            )

            // The switch happens only once the source refresh has finished; loading and error
            // states keep the current view.
            adapter.addLoadStateListener { loadStates ->
                if (loadStates.source.refresh is LoadState.NotLoading) {
                    // The delete header takes one slot, so fewer than two items means no articles.
                    // With zero articles, itemCount is 1 and the empty view is chosen.
                    val shownView = if (adapter.itemCount < 2) emptyStateView else newsListRecycler
                    // The guard keeps showNext from flipping away from a view that is already
                    // correct.
                    if (viewSwitcher.currentView != shownView) viewSwitcher.showNext()
                }

            }

            // submitData suspends while a generation is active, so collectLatest cancels it when a
            // new PagingData arrives.
            collectLatestWithLifecycle(viewModel.state) { pagingData ->
                // Delete button on top, dividers only between two articles
                adapter.submitData(
                    pagingData
                        .insertHeaderItem(
                            terminalSeparatorType = TerminalSeparatorType.FULLY_COMPLETE,
                            item = ListItem.DeleteItem,
                        )
                        .insertSeparators(TerminalSeparatorType.FULLY_COMPLETE) { before, after ->
                            when {
                                // A divider goes only between two articles, so articles A and B
                                // become Delete, A, Divider, B. Boundaries and the Delete/A pair
                                // give null and get no divider.
                                before !is ListItem.SavedArticle || after !is ListItem.SavedArticle -> null
                                else -> ListItem.DividerItem
                            }
                        }
                )
            }

            newsListRecycler.adapter = adapter

            // Only Reselected is handled, by scrolling the list to the top; other events are
            // ignored.
            collectWithLifecycle(viewModel.eventsFlow) { event ->
                when (event) {
                    ReadArticlesViewModel.Event.Reselected ->
                        newsListRecycler.scrollToTop()
                    else -> Unit
                }
            }

            // The menu action navigates to Share, tracks SearchClickedEvent for the Read page and
            // returns true to mark the click as consumed.
            addMenu {
                val target = NavigationTarget.Read
                viewModel.navigationModule.navigate(destination = Share)
                viewModel.trackingModule.track(SearchClickedEvent(page = target))
                return@addMenu true
            }
        }
    }

}
