/*
 * Builds the SubscriptionRepositoryImpl bound to SubscriptionRepository, resolving both
 * constructor arguments from the Koin scope by type.
 */
package app.di3

import app.subscription2.SubscriptionRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SubscriptionRepositoryDefinition : Function2<Scope, ParametersHolder, SubscriptionRepositoryImpl> {
    override fun invoke(
        p0: Scope,
        p1: ParametersHolder
    ): SubscriptionRepositoryImpl {
        return SubscriptionRepositoryImpl(
            p0.get(),
            p0.get(),
        )
    }
}
