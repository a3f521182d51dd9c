/*
 * Wraps feed row clicks as function objects that each hold a BaseFeedViewModel and turn the
 * clicked item into view-model work. Header and text-link actions are launched in the view model's
 * viewModelScope, so they run as coroutines tied to that view model; the banner click navigates at
 * once and the cluster footer only changes expandedClusters state.
 */
package app.feed2

import androidx.lifecycle.viewModelScope
import app.feed.presentation.BaseFeedViewModel
import app.feed.presentation.headerClickAction
import app.feed.presentation.headerToggleAction
import app.feed.presentation.textLinkAction
import app.intent.toNavigationAction
import feed.ui.FeedItem
import kotlinx.coroutines.launch

/** The row callbacks FeedScreen hands to FeedContent, each bound to the screen's view model. */
class BannerImageClickFunction(private val viewModel: BaseFeedViewModel<*>) : (FeedItem.BannerItem) -> Unit {
    override fun invoke(item: FeedItem.BannerItem) {
        // A banner without a reference does nothing.
        item.banner.reference?.let { viewModel.navigationModule.navigate(it.toNavigationAction()) }
    }
}

class HeaderToggleFunction(private val viewModel: BaseFeedViewModel<*>) : (FeedItem.HeaderItem) -> Unit {
    override fun invoke(item: FeedItem.HeaderItem) {
        // Launched so the callback returns at once, and the work stops if the view model's scope
        // is cancelled.
        viewModel.viewModelScope.launch { viewModel.headerToggleAction(item) }
    }
}

class HeaderClickFunction(private val viewModel: BaseFeedViewModel<*>) : (FeedItem.HeaderItem) -> Unit {
    override fun invoke(item: FeedItem.HeaderItem) {
        viewModel.viewModelScope.launch { viewModel.headerClickAction(item) }
    }
}

class TextLinkClickFunction(private val viewModel: BaseFeedViewModel<*>) : (FeedItem.TextBlockItem.TextLinkItem) -> Unit {
    override fun invoke(item: FeedItem.TextBlockItem.TextLinkItem) {
        viewModel.viewModelScope.launch { viewModel.textLinkAction(item.textLink) }
    }
}

class TextLinkFooterClickFunction(private val viewModel: BaseFeedViewModel<*>) : (FeedItem.TextBlockItem.FooterTextItem) -> Unit {
    override fun invoke(item: FeedItem.TextBlockItem.FooterTextItem) {
        // Footer links go through the same textLinkAction as list links; only the item type
        // differs.
        viewModel.viewModelScope.launch { viewModel.textLinkAction(item.textLink) }
    }
}

/** Opens the whole cluster; a refresh (RefreshAction) folds it again. */
class TopicClusterFooterClickFunction(private val viewModel: BaseFeedViewModel<*>) : (FeedItem.ClusterHeaderItem.ClusterFooterItem) -> Unit {
    override fun invoke(item: FeedItem.ClusterHeaderItem.ClusterFooterItem) {
        // A new collection is assigned rather than changed in place, so the state holder sees a
        // new value and observers update.
        viewModel.expandedClusters.value = viewModel.expandedClusters.value + item.topicClusterId
    }
}
