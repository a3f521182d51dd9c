/*
 * Shows a font-scale slider with a label that names the current stage as a percentage and slides
 * horizontally with the thumb. The caller owns both state holders. Each drag change writes scale
 * before onScaleChange is told. isExpanded is true while dragging, which marks the label selected,
 * and is reset to false when the drag ends.
 */
package app.settings2

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import app.tenant.LocalColors
import app.tenant.LocalDimensions
import de.schwabo.newsapp.R
import kotlin.math.roundToInt

@Composable
fun FontScaleLambda(
    scale: MutableState<Float>,
    onScaleChange: (Float) -> Unit,
    isExpanded: MutableState<Boolean>,
) {
    BoxWithConstraints {
        val density = LocalDensity.current
        // Both widths are in pixels so the offset lambda can compute positions for IntOffset.
        val maxWidthPx = with(density) { maxWidth.toPx() }
        val labelWidthPx = with(density) {
            LabelWidth.toPx()
        }
        // Rounding picks the nearest stage, so 2.4 gives stage 2 (110 percent) and 2.6 gives stage
        // 3. A value that rounds outside 0 to 6 throws IllegalStateException.
        val stage = scale.value.roundToInt()
        val labelText = when (stage) {
            0 -> stringResource(R.string.settings_75_percent)
            1 -> stringResource(R.string.settings_100_percent)
            2 -> stringResource(R.string.settings_110_percent)
            3 -> stringResource(R.string.settings_120_percent)
            4 -> stringResource(R.string.settings_130_percent)
            5 -> stringResource(R.string.settings_140_percent)
            6 -> stringResource(R.string.settings_150_percent)
            else -> error("Unknown scaling factor")
        }
        SettingsOption(
            text = labelText,
            isSelected = isExpanded.value,
            modifier = Modifier
                .offset {
                    // moves the label along with the slider position
                    val range = FontScaleDefaults.valueRange
                    // Normalizes the scale to 0..1 across the slider's range; with a range of 0 to
                    // 6, a scale of 3 gives 0.5.
                    val fraction = (scale.value - range.start) / (range.endInclusive - range.start)
                    // The label can travel only the width left after its own width; with 1000 px
                    // available and a 200 px label, fraction 0.5 places it 400 px from the start.
                    IntOffset(((maxWidthPx - labelWidthPx) * fraction).roundToInt(), 0)
                }
                .padding(horizontal = maxWidth * LocalDimensions.current.contentPaddingInPerc)
        )
        Slider(
            value = scale.value,
            onValueChange = { value ->
                scale.value = value
                onScaleChange(value)
                isExpanded.value = true
            },
            modifier = Modifier.padding(
                top = LocalDimensions.current.space6,
                bottom = LocalDimensions.current.space8,
            ),
            valueRange = FontScaleDefaults.valueRange,
            // five steps between both ends give the seven scaling stages
            steps = 5,
            onValueChangeFinished = { isExpanded.value = false },
            colors = SliderDefaults.colors(
                thumbColor = LocalColors.current.accent,
                activeTrackColor = LocalColors.current.accent,
                inactiveTrackColor = LocalColors.current.accentLight,
                activeTickColor = LocalColors.current.accentLight,
                inactiveTickColor = LocalColors.current.accent,
            )
        )
    }
}
