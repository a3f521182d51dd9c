/*
 * Attaches a new lifecycle observer from the registration handler to the process-wide lifecycle.
 * Each call adds another observer instance.
 */
package app.push.data

import androidx.lifecycle.ProcessLifecycleOwner
import de.fenvatec.oneapp.oneapp.push.impl.data.PushRegistrationHandlerImpl

internal class ProcessObserverCoroutine(
    private val impl: PushRegistrationHandlerImpl,
) {
    suspend operator fun invoke(
    ) {
        ProcessLifecycleOwner.get()
            .lifecycle
            .addObserver(
                impl.MyLifecycleObserver(),
            )
    }

}
