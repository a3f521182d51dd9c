/*
 * Wraps the item_last_search layout as a ViewBinding: inflate builds the row and passes it to
 * bind, which casts the root to LinearLayout and finds its title text by id.
 */
package searchbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import de.schwabo.newsapp.R

/** Binding of layout item_last_search (written by hand: no view binding generator here). */
class ItemLastSearchBinding(private val rootView: android.widget.LinearLayout, val titleTextView: android.widget.TextView) : ViewBinding {
    override fun getRoot(): android.widget.LinearLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemLastSearchBinding {
            val root = inflater.inflate(R.layout.item_last_search, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Throws NullPointerException when titleTextView is missing and ClassCastException when
         * the root is no LinearLayout.
         */
        fun bind(view: View): ItemLastSearchBinding =
            ItemLastSearchBinding(view as android.widget.LinearLayout, ViewBindings.findChildViewById(view, R.id.titleTextView)!!)
    }
}
