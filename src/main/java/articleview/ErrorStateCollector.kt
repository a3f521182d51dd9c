/*
 * Reflects a nullable error flow on screen: null clears the error view, any error is shown in it.
 */
package articleview

import android.view.View
import app.content.ErrorModel
import databinding.FragmentWebViewBinding
import de.fenvatec.oneapp.core.shared.ui.view.ErrorView
import kotlinx.coroutines.flow.FlowCollector

class ErrorStateCollector(private val errorView: ErrorView, private val binding: FragmentWebViewBinding) :
    FlowCollector<ErrorModel?>
{
    override suspend fun emit(value: ErrorModel?) {
        if (value == null) errorView.clear() else errorView.show(value)
        // The web view is visible only while there is no error, and GONE also gives up its layout
        // space.
        binding.webview.visibility = when (value == null) {
            true -> View.VISIBLE
            else -> View.GONE
        }
    }
}
