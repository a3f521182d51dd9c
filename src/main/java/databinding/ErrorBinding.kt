package databinding

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import de.fenvatec.oneapp.core.shared.ui.view.OneTextView

/** Binding of layout view_error (written by hand: no view binding generator here); ErrorViewImpl binds it. */
class ErrorBinding(
    private val rootView: ConstraintLayout,
    val subtitleTextView: OneTextView,
    val titleTextView: OneTextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
