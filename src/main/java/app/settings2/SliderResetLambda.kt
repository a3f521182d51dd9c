/*
 * Ends a slider interaction by setting the shared changing flag back to false.
 */
package app.settings2

import androidx.compose.runtime.MutableState

class SliderResetLambda(private val changedState: MutableState<Boolean>) : () -> Unit {
	override fun invoke() {
		changedState.value = false
	}
}
