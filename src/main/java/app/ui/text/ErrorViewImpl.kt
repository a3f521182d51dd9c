/*
 * Shows an error as a title and subtitle given by string resource IDs, and can hide it again. The
 * layout is inflated and added on the first access to the binding, by either show or clear. A
 * missing required child throws with the resource name of the first one not found.
 */
package app.ui.text

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.content.ErrorModel
import de.schwabo.newsapp.R
import de.fenvatec.oneapp.core.shared.ui.view.ErrorView
import de.fenvatec.oneapp.core.shared.ui.view.OneTextView
import databinding.ErrorBinding

class ErrorViewImpl(
        context: Context,
        attrs: AttributeSet
) : ErrorView(context, attrs) {

    // Inflates the layout into this view and binds its required children
    private val binding: ErrorBinding by lazy {
        val layoutInflater = LayoutInflater.from(context)
        val view = layoutInflater.inflate(R.layout.view_error, this, false)
        addView(view)
        // As in the empty-state binding, id tracks the current lookup so the exception names the
        // missing view.
        var id = R.id.text_error_subtitle
        val subtitleTextView = ViewBindings.findChildViewById<OneTextView>(view, id)
        if (subtitleTextView != null) {
            id = R.id.text_error_title
            val titleTextView = ViewBindings.findChildViewById<OneTextView>(view, id)
            if (titleTextView != null) {
                return@lazy ErrorBinding(view as ConstraintLayout, subtitleTextView, titleTextView)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun clear() {
        // Only hides the root; the texts stay set and are replaced by the next show.
        binding.root.visibility = View.GONE
    }

    override fun show(error: ErrorModel) {

        binding.run {
            root.visibility = View.VISIBLE
            // setText with a resource ID resolves the string from the view's resources.
            titleTextView.setText(error.titleResId)
            subtitleTextView.setText(error.textResId)
        }
    }
}
