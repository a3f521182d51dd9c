package databinding

import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import de.fenvatec.oneapp.core.shared.ui.view.ErrorView

/** Binding of layout fragment_web_view (written by hand: no view binding generator here); built by articleview.WebViewBindingInflater. */
class FragmentWebViewBinding(
    private val rootView: ConstraintLayout,
    val errorView: ErrorView,
    val webview: WebView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
