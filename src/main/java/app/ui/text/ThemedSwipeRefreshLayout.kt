/*
 * Colors the pull-to-refresh indicator from the current theme, using a single brand color for the
 * spinner and the spinner color for its circular background. Both are resolved once at
 * construction.
 */
package app.ui.text

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import app.theme.resolveColor
import de.fenvatec.oneapp.core.shared.ui.view.OneSwipeRefreshLayout
import de.schwabo.newsapp.R

class ThemedSwipeRefreshLayout(context: Context, attrs: AttributeSet) : OneSwipeRefreshLayout(context, attrs) {
    init {
        val theme: Resources.Theme = context.theme
        setColorSchemeColors(*intArrayOf(theme.resolveColor(R.attr.oneColorBrand1)))
        setProgressBackgroundColorSchemeColor(theme.resolveColor(R.attr.oneColorSpinner))
    }
}
