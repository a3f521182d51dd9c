/*
 * Shared once-per-second blink ticker: shareIn runs one upstream for every collector on a
 * PausingScope, starting it with the first subscriber and stopping it when the last one leaves.
 */
package app.animation.vector

import app.pausing.PausingScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.shareIn
import java.util.concurrent.TimeUnit

// Emits an alternating flag once per interval while it has subscribers.
object AnimationTrigger {
    val intervalMillis = TimeUnit.SECONDS.toMillis(1L)
    var visible = false
    val animationTriggerFlow : SharedFlow<Boolean> =
        flow<Boolean> {
            delay(intervalMillis)
            while (true) {
                // visible lives on the object, so a restarted upstream carries on from the last
                // emitted value.
                visible = !visible
                emit(visible)
                delay(intervalMillis)
            }
        }.shareIn(
            scope = PausingScope(),
            started = SharingStarted.WhileSubscribed()
        )
}
