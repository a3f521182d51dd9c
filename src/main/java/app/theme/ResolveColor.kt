package app.theme

import android.content.res.Resources
import androidx.annotation.AttrRes

/**
 * The colour that this theme gives the attribute [attr] (a colour or a colour resource);
 * 0 (transparent) when the theme sets none.
 */
fun Resources.Theme.resolveColor(@AttrRes attr: Int): Int {
    val values = obtainStyledAttributes(intArrayOf(attr))
    try {
        return values.getColor(0, 0)
    } finally {
        values.recycle()
    }
}
