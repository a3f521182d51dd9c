/*
 * Reloads repository items each time the trigger emits.
 */
package app.update

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest

@OptIn(ExperimentalCoroutinesApi::class)
class RefreshableConfigTransform(private val configModule: UpdateViewModel) {

    /**
     * transformLatest cancels the previous load on a new trigger; the Boolean's value is ignored.
     */
    operator fun invoke(refreshTrigger: Flow<Boolean>) = refreshTrigger.transformLatest {
        emitAll(configModule.repository.getItems())
    }
}
