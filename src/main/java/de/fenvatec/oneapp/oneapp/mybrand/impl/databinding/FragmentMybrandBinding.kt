/*
 * Holds the views of the my-brand layout: a LinearLayout root with a tab layout and a view pager,
 * found by id in bind. inflate always inflates unattached and adds the root itself when asked, so
 * bind gets the layout's own root rather than the parent.
 */
package de.fenvatec.oneapp.oneapp.mybrand.impl.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import de.schwabo.newsapp.R

/** Binding of layout fragment_mybrand (written by hand: no view binding generator here). */
class FragmentMybrandBinding(
    private val rootView: LinearLayout,
    val myBrandTabLayout: TabLayout,
    val myBrandViewPager: ViewPager2,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): FragmentMybrandBinding {
            val root = inflater.inflate(R.layout.fragment_mybrand, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        fun bind(view: View): FragmentMybrandBinding {
            fun <T : View> find(id: Int): T =
                ViewBindings.findChildViewById(view, id) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return FragmentMybrandBinding(view as LinearLayout, find(R.id.myBrandTabLayout), find(R.id.myBrandViewPager))
        }
    }
}
