package login

import app.subscription.SubscriptionStateContainer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.scan

/**
 * The user's subscription state with the one before it; starts with the empty container
 * (current Initial, no previous), then one container per state the repository gives.
 */
fun LoginRepository.subscriptionStateChanges(): Flow<SubscriptionStateContainer> =
    SpecialStateFlow(getSubscriptionStates()).scan(SubscriptionStateContainer(), SubscriptionStateCombiner()::invoke)
