/*
 * Builds Custom Tabs toolbar and navigation bar colors for a forced light or dark mode. It does
 * this by resolving theme attributes in a context whose configuration overrides night mode.
 */
package app.intent2

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.view.ContextThemeWrapper
import androidx.browser.customtabs.CustomTabColorSchemeParams
import app.theme.resolveColor
import de.schwabo.newsapp.R as AppR

object ThemeColors {

    fun buildBarColors(
        context: Context,
        dark: Boolean,
    ): CustomTabColorSchemeParams {
        val uiMode = if (dark) Configuration.UI_MODE_NIGHT_YES else Configuration.UI_MODE_NIGHT_NO
        val appearance =
            Configuration(context.resources.configuration).apply {
                // Clears only the night bits of the copied uiMode and sets the chosen value,
                // keeping the UI mode type bits intact.
                this.uiMode = uiMode or (this.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv())
            }

        val themed = context.createConfigurationContext(appearance)

        // Applies the application theme so that the attributes resolve against it under the
        // overridden configuration.
        val appContext =
            ContextThemeWrapper(themed, context.applicationInfo.theme)

        val themeAttrs = appContext.theme

        return CustomTabColorSchemeParams.Builder()
            .apply {
                setToolbarColor(themeAttrs.resolveColor(AppR.attr.oneColorBackground2) or 0xFF000000.toInt())
                setNavigationBarColor(themeAttrs.resolveColor(android.R.attr.navigationBarColor) or 0xFF000000.toInt())
            }
            .build()
    }
}
