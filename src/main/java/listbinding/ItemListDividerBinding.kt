/*
 * Binds the list divider item, a layout with no child views to look up, so bind only wraps the
 * given view. inflate inflates it unattached, passing the parent only for layout params, and adds
 * it to the parent itself when attachToParent is true.
 */
package listbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import de.schwabo.newsapp.R

/** Binding of layout item_list_divider (written by hand: no view binding generator here). */
class ItemListDividerBinding(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean = false): ItemListDividerBinding {
            val root = inflater.inflate(R.layout.item_list_divider, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        fun bind(view: View): ItemListDividerBinding = ItemListDividerBinding(view)
    }
}
