/*
 * Holds the app's fixed Compose colors as 0xAARRGGBB literals. Every alpha byte is FF, so all
 * colors are fully opaque; the names do not necessarily describe the values.
 */
package app.theme

import androidx.compose.ui.graphics.Color

internal object ColorPalette {
    val brandBlue = Color(0xFF1C1C1C)
    val accentBlue = Color(0xFF0D0D0D)
    val tealGreen = Color(0xFF2F2E2E)
    val deepBlue = Color(0xFF333333)
    val indigo = Color(0xFF252525)

    val lightBlue = Color(0xFF2A2F31)
    val slateBlue = Color(0xFF292929)
    val black = Color(0xFF000000)
    val warmGrey = Color(0xFFD9D9D9)
    val white = Color(0xFFF2F2F2)

    val lightGrey = Color(0xFFE7E7E7)
    val silverGrey = Color(0xFFCED3D5)
    /**
     * Same value as warmGrey.
     */
    val paleGrey = Color(0xFFD9D9D9)
    val offWhite = Color(0xFFEAEAEA)
    val mistGrey = Color(0xFFE3E3E3)
    val pureWhite = Color(0xFFFFFFFF)

    val cyan = Color(0xFF00963F)
    val steelBlue = Color(0xFF25804B)
    val lavender = Color(0xFFB2DFC5)
    val navy = Color(0xFF093D1F)

    val lilac = Color(0xFFABD0BC)
    val dustyBlue = Color(0xFFA1C513)
    val paleTeal = Color(0xFFB4DC15)
    val pinkGrey = Color(0xFFCCDE98)
    val ashGrey = Color(0xFFADC468)
    val paleYellow = Color(0xFFFF2F2F)
    val rose = Color(0xFFC71F1F)

    val seaGreen = Color(0xFF5856D6)
    val deepTeal = Color(0xFF3C3C43)
}
