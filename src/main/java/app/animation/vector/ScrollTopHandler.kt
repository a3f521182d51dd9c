/*
 * Collects trigger events for as long as this composable stays in composition and scrolls the list
 * to its first item on each event, skipping events that arrive while an earlier scroll job is
 * still active.
 */
package app.animation.vector

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

@Composable
fun <T> ScrollToTopHandler(
    trigger: Flow<T>,
    listState: LazyListState
) {
    var job: Job? = remember { null }
    // Keyed on Unit, so collection starts once and is cancelled when the composable leaves
    // composition.
    LaunchedEffect(Unit) {
        trigger.collect {
            // Only start a new scroll when no previous one is still running
            if (job?.isActive != true) {
                // Launched in the effect's scope, so a running scroll is cancelled together with
                // the collection.
                job = launch {
                    listState.scrollToItem(index = 0, scrollOffset = 0)
                }
            }
        }
    }
}
