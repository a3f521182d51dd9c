package app.lookup

import android.view.View
import search.ui.SearchAction

/** A click on a last-search row searches its term again. */
class LastSearchClickListener(
    private val onLastSearchClicked: (String) -> Unit,
    private val item: SearchAction.LastSearch,
) : View.OnClickListener {
    override fun onClick(view: View) = onLastSearchClicked(item.searchTerm)
}
