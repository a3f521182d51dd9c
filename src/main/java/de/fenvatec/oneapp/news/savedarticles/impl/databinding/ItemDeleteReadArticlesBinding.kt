/*
 * Holds the views of the delete-read-articles list item: its root view and the delete button,
 * found by id in bind.
 */
package de.fenvatec.oneapp.news.savedarticles.impl.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.viewbinding.ViewBinding
import de.schwabo.newsapp.R

/** Binding of layout item_delete_read_articles (written by hand: no view binding generator here). */
class ItemDeleteReadArticlesBinding(private val rootView: View, val deleteButton: Button) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean = false): ItemDeleteReadArticlesBinding {
            // Inflated unattached and added by hand when asked, so bind always gets the item root;
            // with a null parent nothing is added.
            val root = inflater.inflate(R.layout.item_delete_read_articles, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * findViewById also matches the root itself; a missing button throws a
         * NullPointerException naming deleteButton.
         */
        fun bind(view: View): ItemDeleteReadArticlesBinding =
            ItemDeleteReadArticlesBinding(view, view.findViewById<Button>(R.id.deleteButton) ?: throw NullPointerException("Missing required view with ID: deleteButton"))
    }
}
