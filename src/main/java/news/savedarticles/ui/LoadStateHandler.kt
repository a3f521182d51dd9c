package news.savedarticles.ui

import android.view.ViewGroup
import news.savedarticles.impl.databinding.FragmentBookmarkedArticlesBinding

import q4.f0_2
import q4.q_2

/**
 * This class handles the [q_2] of the [ReadArticlesAdapter].
 */
internal class LoadStateHandler(
    private val adapter: ReadArticlesAdapter,
    private val binding: FragmentBookmarkedArticlesBinding,
) : (q_2) -> Unit
{
    override fun invoke(loadState: q_2) {
        // The view switches only when both checks pass. Any other load state leaves whichever view
        // is showing unchanged.
        if (loadState.d.a !is f0_2.c_2 || !loadState.c.a) return

        val targetView: ViewGroup =
                if (adapter.itemCount >= 1) {
                    binding.newsListRecycler
                } else {
                    binding.emptyStateView
                }

        // showNext flips to the other child, so this relies on the switcher holding exactly these
        // two views.
        if (binding.viewSwitcher.currentView != targetView) {
            binding.viewSwitcher.showNext()
        }
    }
}
