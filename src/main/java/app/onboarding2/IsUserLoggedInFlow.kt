/*
 * Maps a user-state flow to a logged-in flag: collecting it collects the upstream and emits one
 * boolean per state.
 */
package app.onboarding2

import app.subscription.UserState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsUserLoggedInFlow(private val upstream: Flow<UserState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(IsUserLoggedInCollector(collector))
    }
}
