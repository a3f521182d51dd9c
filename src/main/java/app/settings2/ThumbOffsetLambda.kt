package app.settings2

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

/** Shifts the layer horizontally so that it follows the slider position along the track. */
class ThumbOffsetLambda(private val trackWidth: Float, private val thumbWidth: Float, private val sliderValue: State<Float>) : (GraphicsLayerScope) -> Unit {
	override fun invoke(scope: GraphicsLayerScope) {
		val range = trackWidth - thumbWidth * 2f
		val value: Float = sliderValue.value / 6
		val spacing = defaultSpacing
		// Example: track 300, thumb 20 gives range 260; value 0 shifts by -130 and value 6 by 130.
		val dpRoundui = value * (range) - trackWidth / 2 + thumbWidth

		scope.translationX = dpRoundui
	}
}
