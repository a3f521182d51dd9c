/*
 * Helpers for sharing and collecting flows under Android lifecycles. suspendingStateIn turns a
 * flow into a StateFlow whose upstream is governed by SuspendingStarted, and the collect helpers
 * run collection in a lifecycle scope only while it is started.
 */
package flow

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.pausing.PausingCoroutineContext
import androidx.appcompat.app.AppCompatActivity
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.plus

fun <T> Flow<T>.suspendingStateIn(
    coroutineScope: CoroutineScope,
    initialValue: T
): StateFlow<T> = this.stateIn(
    scope = coroutineScope + PausingCoroutineContext(),
    started = SuspendingStarted,
    initialValue = initialValue
)
val STOP_TIMEOUT_MILLIS: Long = TimeUnit.SECONDS.toMillis(5)

fun <T> Fragment.collectWithLifecycle(
    flow: Flow<T>,
    collector: FlowCollector<T>
) {
    // Tied to the view's lifecycle, not the fragment's, so this needs an existing view; collection
    // is suspended below STARTED and cancelled on destroy.
    viewLifecycleOwner.lifecycleScope.launchWhenStarted {
        flow.collect(collector)
    }
}
fun <T> AppCompatActivity.collectInActivity(
    flow: Flow<T>,
    collector: FlowCollector<T>
) {
    lifecycleScope.launchWhenStarted {
        flow.collect(collector)
    }
}
fun <T> Fragment.collectLatestWithLifecycle(
    flow: Flow<T>,
    action: suspend (T) -> Unit
) {
    viewLifecycleOwner.lifecycleScope.launchWhenStarted {
        // collectLatest cancels an action still running when a newer value arrives.
        flow.collectLatest { action(it) }
    }
}
const val ZERO_COUNT = 0
/**
 * A distinct JVM name is needed because the extension above compiles to the same JVM signature.
 */
@JvmName("collectWithLifecycleOf")
fun <T> collectWithLifecycle(fragment: Fragment, flow: Flow<T>, collector: FlowCollector<T>) =
    fragment.collectWithLifecycle(flow, collector)
