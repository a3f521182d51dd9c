/*
 * Forwards each emitted PushRegistration to the handler's PushRepository.register and suspends
 * until that call returns.
 */
package de.fenvatec.oneapp.oneapp.push.impl.data

import kotlinx.coroutines.flow.FlowCollector
import app.push4.PushRegistration

class PushRegistrationCollector(private val handler: PushRegistrationHandlerImpl) : FlowCollector<PushRegistration> {
    override suspend fun emit(value: PushRegistration) {
        handler.pushRepository.register(value)
    }
}
