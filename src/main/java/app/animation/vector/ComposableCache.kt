/*
 * Holds a replaceable composable lambda that draws the swipe-refresh indicator; colours are read
 * from LocalColors each time it is invoked inside composition.
 */
package app.animation.vector

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import app.tenant.LocalColors
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState

// Swipe-refresh indicator drawn in the app's colors.
object ComposableCache {
    /**
     * Being a var, any code can swap in a different indicator for every user of this field; the Dp
     * argument is passed as refreshTriggerDistance.
     */
    var cachedContent: @Composable (SwipeRefreshState, Dp) -> Unit = { state, density ->
        SwipeRefreshIndicator(
            state = state,
            refreshTriggerDistance = density,
            backgroundColor = LocalColors.current.primary700,
            contentColor = LocalColors.current.primary300
        )
    }
}
