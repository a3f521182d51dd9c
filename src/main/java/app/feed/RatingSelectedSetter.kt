/*
 * Writes each received rating into the shared Compose state.
 */
package app.feed

import androidx.compose.runtime.MutableState

class RatingSelectedSetter(
    private val ratingState: MutableState<Int>,
) : (Int) -> Unit {
    override fun invoke(it: Int) {
        ratingState.value = it
    }
}
