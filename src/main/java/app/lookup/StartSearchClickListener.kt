package app.lookup

import android.view.View

/** A click on the "search for …" row starts the search. */
class StartSearchClickListener(private val onStartSearchClicked: () -> Unit) : View.OnClickListener {
    override fun onClick(view: View) = onStartSearchClicked()
}
