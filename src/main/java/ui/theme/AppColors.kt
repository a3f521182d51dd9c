/*
 * Fixed palette of 25 Compose colors. Each value is written as 0xAARRGGBB with alpha FF, so every
 * color is fully opaque.
 */
package ui.theme

import androidx.compose.ui.graphics.Color

object AppColors {
    val brandColor1 = Color(0xFF202020)
    val brandColor2 = Color(0xFF1C1C1C)
    /**
     * brandColor3 and brandColor4 hold the same value but are separate fields, so changing one
     * leaves the other unchanged.
     */
    val brandColor3 = Color(0xFF000000)
    val brandColor4 = Color(0xFF000000)
    val brandColor5 = Color(0xFFEDEDED)
    val brandColor6 = Color(0xFFD3D1D1)
    val brandColor7 = Color(0xFFF2F2F2)
    val brandColor8 = Color(0xFFE7E7E7)
    val brandColor9 = Color(0xFFCED3D5)
    val brandColor10 = Color(0xFF949494)
    val brandColor11 = Color(0xFFA4A1A1)
    val brandColor12 = Color(0xFFE3E3E3)
    val brandColor13 = Color(0xFF6F6A6A)
    val brandColor14 = Color(0xFFFFFFFF)
    val brandColor15 = Color(0xFF2F80ED)
    val brandColor16 = Color(0xFF0011AA)
    val brandColor17 = Color(0xFF4690EF)
    val brandColor18 = Color(0xFF0014C4)
    val brandColor19 = Color(0xFFC1D9FA)
    val brandColor20 = Color(0xFF1E3451)
    val brandColor21 = Color(0xFFFFE68D)
    val brandColor22 = Color(0xFFFF2F2F)
    val brandColor23 = Color(0xFFFF4848)
    val brandColor24 = Color(0xFF5856D6)
    val brandColor25 = Color(0xFF3C3C43)
}
