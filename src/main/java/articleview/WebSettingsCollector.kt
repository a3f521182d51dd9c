package articleview

import android.webkit.WebView
import androidx.webkit.WebSettingsCompat
import kotlinx.coroutines.flow.FlowCollector

class WebSettingsCollector(private val webView: WebView) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        WebSettingsCompat.setForceDark(
            webView.settings,
            when (value) {
                // Only on or off is ever passed, one for each flag state.
                true -> WebSettingsCompat.FORCE_DARK_ON
                else -> WebSettingsCompat.FORCE_DARK_OFF
            }
        )
    }
}
