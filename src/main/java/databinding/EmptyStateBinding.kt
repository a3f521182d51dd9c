package databinding

import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBinding
import de.fenvatec.oneapp.core.shared.ui.view.OneTextView

/** Binding of layout view_empty_state (written by hand: no view binding generator here); EmptyStateViewImpl binds it. */
class EmptyStateBinding(
    private val rootView: ScrollView,
    val descriptionTextView: OneTextView,
    val iconImageView: AppCompatImageView,
    val titleTextView: OneTextView,
) : ViewBinding {
    override fun getRoot(): ScrollView = rootView
}
