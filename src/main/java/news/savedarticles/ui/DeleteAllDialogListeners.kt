package news.savedarticles.ui

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import app.events2.UiAction
import app.news.readarticles.RemoveAllReadCoroutine
import kotlinx.coroutines.launch

/** Delete button: tracks the choice, then empties the read list (in the activity's scope, which outlives the dialog). */
class DeleteAllPositiveListener(
    private val fragment: DeleteAllReadArticlesDialogFragment,
    private val title: String
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val viewModel = fragment.viewModel
        viewModel.trackEvent(title, UiAction.DialogChoice.PositiveChoice)
        val removeAll = RemoveAllReadCoroutine(viewModel)
        fragment.requireActivity().lifecycleScope.launch { removeAll() }
    }
}

/** Cancel button: tracks the choice; nothing is deleted. */
class DeleteAllNegativeListener(
    private val fragment: DeleteAllReadArticlesDialogFragment,
    private val title: String
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.viewModel.trackEvent(title, UiAction.DialogChoice.NegativeChoice)
    }
}
