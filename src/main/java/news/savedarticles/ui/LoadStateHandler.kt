/*
 * Switches the view switcher between the article list and the empty state view once paging has
 * finished loading.
 */
package news.savedarticles.ui

import android.view.ViewGroup
import news.savedarticles.impl.databinding.FragmentBookmarkedArticlesBinding

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

/**
 * This class handles the [CombinedLoadStates] of the [ReadArticlesAdapter].
 */
internal class LoadStateHandler(
    private val adapter: ReadArticlesAdapter,
    private val binding: FragmentBookmarkedArticlesBinding,
) : (CombinedLoadStates) -> Unit
{
    override fun invoke(loadState: CombinedLoadStates) {
        // Acts only when the source refresh is not loading and appending has reached its end, so a
        // loading or failed list is left as it is.
        if (loadState.source.refresh !is LoadState.NotLoading || !loadState.append.endOfPaginationReached) return

        val targetView: ViewGroup =
                if (adapter.itemCount >= 1) {
                    binding.newsListRecycler
                } else {
                    binding.emptyStateView
                }

        // showNext is called only when the shown child differs from the target, so repeated
        // callbacks do not toggle the views back.
        if (binding.viewSwitcher.currentView != targetView) {
            binding.viewSwitcher.showNext()
        }
    }
}
