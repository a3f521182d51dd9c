/*
 * Registers a new pay module lifecycle observer with the process lifecycle on each invocation.
 */
package pay.impl

import androidx.lifecycle.ProcessLifecycleOwner
import de.fenvatec.oneapp.pay.impl.PayModuleImpl

class PayModuleInitializer(private val impl: PayModuleImpl) {
    operator fun invoke(): Unit =
        ProcessLifecycleOwner.get().lifecycle.addObserver(impl.MyLifecycleObserver())
}
