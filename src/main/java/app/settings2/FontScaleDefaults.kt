package app.settings2

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Slider range over the seven font scaling stages (0..6) and the size of the stage label. */
object FontScaleDefaults {
    val valueRange = 0f..6f
    val labelFontSize = 14.sp
}

/** Width reserved for the stage label that slides along above the slider. */
val LabelWidth = 64.dp
