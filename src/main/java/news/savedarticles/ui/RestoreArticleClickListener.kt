/*
 * Undo of a bookmark removal: a click bookmarks the removed article again by running
 * RestoreBookmarkCoroutine on the fragment's view model.
 */
package news.savedarticles.ui

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.content.Captioned
import app.news.readarticles.RestoreBookmarkCoroutine
import kotlinx.coroutines.launch

/** The snackbar's undo: bookmarks the just removed article again. */
internal class RestoreArticleClickListener(
    private val fragment: BookmarkedArticlesFragment,
    private val article: Captioned,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Runs in the view's lifecycle scope, so it is cancelled when the view is destroyed.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            RestoreBookmarkCoroutine(fragment.viewModel, article)()
        }
    }
}
