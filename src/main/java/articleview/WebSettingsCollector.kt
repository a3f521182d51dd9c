package articleview

import android.webkit.WebView
import kotlinx.coroutines.flow.FlowCollector

class WebSettingsCollector(private val webView: WebView) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        m5.a_2.b(
            webView.settings,
            when (value) {
                // Only 2 or 0 are ever passed, one for each flag state.
                true -> 2
                else -> 0
            }
        )
    }
}
