/*
 * On each slider move, stores the value for display, forwards it to the caller, then marks a
 * change as in progress.
 */
package app.settings2

import androidx.compose.runtime.MutableState

class SliderValueChangeLambda(private val onScaleChanged: (Float) -> Unit, private val scaleState: MutableState<Float>, private val changedState: MutableState<Boolean>) : (Float) -> Unit {
	override fun invoke(newValue: Float) {
		val value = newValue
		scaleState.value = value
		onScaleChanged(value)
		changedState.value = true
	}
}
