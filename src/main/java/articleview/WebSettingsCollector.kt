package articleview

import android.webkit.WebView
import androidx.webkit.WebSettingsCompat
import kotlinx.coroutines.flow.FlowCollector

class WebSettingsCollector(private val webView: WebView) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        WebSettingsCompat.setForceDark(
            webView.settings,
            when (value) {
                // Only 2 or 0 are ever passed, one for each flag state.
                true -> 2
                else -> 0
            }
        )
    }
}
