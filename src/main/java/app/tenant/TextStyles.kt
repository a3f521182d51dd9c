package app.tenant

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

/**
 * Text styles a tenant supplies for plain, large and label text (see RippleTextStyles).
 */
interface TextStyles {
    @Composable
    fun getTextStyle(): TextStyle

    @Composable
    fun getLargeTextStyle(): TextStyle

    @Composable
    fun getLabelTextStyle(): TextStyle
}
