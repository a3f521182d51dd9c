/*
 * Wraps content in an Accompanist SwipeRefresh whose refreshing flag follows the isRefreshing
 * argument. A pull past the trigger distance calls onRefresh, and pullRefreshEnabled can switch
 * the gesture off.
 */
package app.animation.vector

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState

@Composable
fun PullToRefresh(
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
    pullRefreshEnabled: Boolean = true,
    content: @Composable () -> Unit
) {
    // The remembered state is overwritten with isRefreshing on each recomposition, so the spinner
    // stops only when the caller passes false.
    val state = rememberSwipeRefreshState(isRefreshing = isRefreshing)

    SwipeRefresh(
        modifier = modifier,
        state = state,
        onRefresh = onRefresh,
        swipeEnabled = pullRefreshEnabled,
        indicator = { indicatorState, trigger ->
            SwipeRefreshIndicator(state = indicatorState, refreshTriggerDistance = trigger)
        },
        content = content
    )
}
