/*
 * Shows an empty-state screen with an optional icon, a title and a description. The layout is
 * inflated and added as a child only on first access to the binding, that is, on the first
 * showState call. Binding construction checks every required child and throws with the resource
 * name of the first one missing.
 */
package app.ui.text

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import app.content.EmptyStateModel
import de.schwabo.newsapp.R
import de.fenvatec.oneapp.core.shared.ui.view.EmptyStateView
import de.fenvatec.oneapp.core.shared.ui.view.OneTextView
import databinding.EmptyStateBinding

class EmptyStateViewImpl(
        context: Context,
        attrs: AttributeSet
) : EmptyStateView(context, attrs) {

    // Inflates the layout into this view and binds its required children
    private val binding: EmptyStateBinding by lazy {
        val layoutInflater = LayoutInflater.from(context)
        // Inflated with attachToRoot false so the inflated root is returned and then added
        // explicitly by addView.
        val view = layoutInflater.inflate(R.layout.view_empty_state, this, false)
        addView(view)
        // id always holds the last ID looked up, so on failure the message names the first missing
        // child; if the icon is absent, id is still icon_image_view.
        var id = R.id.description_text_view
        val descriptionTextView = ViewBindings.findChildViewById<OneTextView>(view, id)
        if (descriptionTextView != null) {
            id = R.id.icon_image_view
            val iconImageView = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
            if (iconImageView != null) {
                id = R.id.title_text_view
                val titleTextView = ViewBindings.findChildViewById<OneTextView>(view, id)
                if (titleTextView != null) {
                    id = R.id.vertical_guideline_end
                    // The guidelines are only checked for presence and are not kept in the
                    // binding.
                    if (ViewBindings.findChildViewById<Guideline>(view, id) != null) {
                        id = R.id.vertical_guideline_start
                        if (ViewBindings.findChildViewById<Guideline>(view, id) != null) {
                            // The cast requires the layout's root to be a ScrollView, otherwise a
                            // ClassCastException is thrown.
                            return@lazy EmptyStateBinding(view as ScrollView, descriptionTextView, iconImageView, titleTextView)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun showState(state: EmptyStateModel) {
        visibility = View.VISIBLE

        binding.run {
            // A null icon hides the image with GONE so it takes no space; otherwise the resource
            // is set and shown.
            state.icon?.let {
                iconImageView.setImageResource(it)
                iconImageView.visibility = View.VISIBLE
            } ?: run {
                iconImageView.visibility = View.GONE
            }
            titleTextView.text = state.titleText
            descriptionTextView.text = state.descriptionText
        }
    }
}
