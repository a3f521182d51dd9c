/*
 * Turns each boolean from the theme setting flow into force dark for a LegacyEmbedWebViewImpl:
 * true sets FORCE_DARK_ON and false sets FORCE_DARK_OFF.
 */
package de.fenvatec.oneapp.news.embed.impl.ui

import androidx.webkit.WebSettingsCompat
import kotlinx.coroutines.flow.FlowCollector

internal class LegacyThemeCollector(
    private val webView: LegacyEmbedWebViewImpl,
) : FlowCollector<Boolean> {

    @Suppress("DEPRECATION")
    override suspend fun emit(value: Boolean) {
        // Runs on the collecting coroutine's dispatcher, which LegacyEmbedWebViewImpl sets to
        // Dispatchers.Main.
        WebSettingsCompat.setForceDark(
            webView.settings,
            if (value) {
                WebSettingsCompat.FORCE_DARK_ON
            } else {
                WebSettingsCompat.FORCE_DARK_OFF
            },
        )
    }
}
