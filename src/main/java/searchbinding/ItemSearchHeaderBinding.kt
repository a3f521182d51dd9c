/*
 * Wraps the item_search_header layout as a ViewBinding whose root is itself the header TextView:
 * inflate builds it and bind casts it.
 */
package searchbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import de.schwabo.newsapp.R

/** Binding of layout item_search_header (written by hand: no view binding generator here). */
class ItemSearchHeaderBinding(private val rootView: android.widget.TextView, val textView: android.widget.TextView) : ViewBinding {
    override fun getRoot(): android.widget.TextView = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemSearchHeaderBinding {
            val root = inflater.inflate(R.layout.item_search_header, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Both fields hold the same TextView, so textView and getRoot() return one view; a root of
         * another type throws ClassCastException.
         */
        fun bind(view: View): ItemSearchHeaderBinding =
            ItemSearchHeaderBinding(view as android.widget.TextView, view as android.widget.TextView)
    }
}
