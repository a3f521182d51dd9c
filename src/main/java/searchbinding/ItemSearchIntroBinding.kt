/*
 * Wraps the item_search_intro layout, a single ComposeView, as a ViewBinding: inflate builds it
 * and passes it to bind.
 */
package searchbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import de.schwabo.newsapp.R

/** Binding of layout item_search_intro (written by hand: no view binding generator here). */
class ItemSearchIntroBinding(private val rootView: androidx.compose.ui.platform.ComposeView, val composeIntro: androidx.compose.ui.platform.ComposeView) : ViewBinding {
    override fun getRoot(): androidx.compose.ui.platform.ComposeView = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemSearchIntroBinding {
            val root = inflater.inflate(R.layout.item_search_intro, parent, false)
            // The root is added to the parent only when asked and a parent exists.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * The root doubles as composeIntro, so content set on composeIntro lands in the row's
         * root; any other root type throws ClassCastException.
         */
        fun bind(view: View): ItemSearchIntroBinding =
            ItemSearchIntroBinding(view as androidx.compose.ui.platform.ComposeView, view as androidx.compose.ui.platform.ComposeView)
    }
}
