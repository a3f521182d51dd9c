/*
 * Holds the views of the read-articles layout: a FrameLayout root with a view switcher, the
 * article list and an empty-state view. inflate always inflates without attaching and adds the
 * root to the parent itself, so bind receives the layout's own root and looks each view up by id.
 */
package de.fenvatec.oneapp.news.savedarticles.impl.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ViewSwitcher
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import de.fenvatec.oneapp.core.shared.ui.view.EmptyStateView
import de.schwabo.newsapp.R

/** Binding of layout fragment_read_articles (written by hand: no view binding generator here). */
class FragmentReadArticlesBinding(
    private val rootView: FrameLayout,
    val viewSwitcher: ViewSwitcher,
    val newsListRecycler: RecyclerView,
    val emptyStateView: EmptyStateView,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): FragmentReadArticlesBinding {
            // With attachToRoot true the inflater would return the parent rather than the layout
            // root, and bind could not cast it; the parent is still passed for layout params.
            val root = inflater.inflate(R.layout.fragment_read_articles, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        fun bind(view: View): FragmentReadArticlesBinding {
            fun <T : View> find(id: Int): T =
                ViewBindings.findChildViewById(view, id) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            // A missing child id throws a NullPointerException naming the resource; a root that is
            // not a FrameLayout throws ClassCastException.
            return FragmentReadArticlesBinding(view as FrameLayout, find(R.id.viewSwitcher), find(R.id.newsListRecycler), find(R.id.emptyStateView))
        }
    }
}
