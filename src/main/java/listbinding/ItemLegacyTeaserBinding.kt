/*
 * Binds the legacy teaser list item, whose layout root is itself the ComposeView, so bind passes
 * the same view as root and composeView and throws ClassCastException if the root is another type.
 * inflate inflates unattached and adds the root to the parent itself when asked.
 */
package listbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.viewbinding.ViewBinding
import de.schwabo.newsapp.R

/** Binding of layout item_legacy_teaser (written by hand: no view binding generator here). */
class ItemLegacyTeaserBinding(private val rootView: ComposeView, val composeView: ComposeView) : ViewBinding {
    override fun getRoot(): ComposeView = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean = false): ItemLegacyTeaserBinding {
            val root = inflater.inflate(R.layout.item_legacy_teaser, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        fun bind(view: View): ItemLegacyTeaserBinding = (view as ComposeView).let { ItemLegacyTeaserBinding(it, it) }
    }
}
