/*
 * Exposes the push configuration as an observable state stream, plus a suspend call that
 * dispatches an optional registration.
 */
package app.push3

import app.content.State
import app.push.PushConfig
import app.push4.PushRegistration
import kotlinx.coroutines.flow.Flow

interface PushRepository {
    fun observeState(): Flow<State<PushConfig>>

    suspend fun dispatch(registrationInfo: PushRegistration?)
}
