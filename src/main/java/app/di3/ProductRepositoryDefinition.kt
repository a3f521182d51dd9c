/*
 * Builds the LocalSubscriptionDataSourceImpl, imported under an alias, that is bound to
 * SubscriptionStore. Both constructor arguments are resolved from the scope, and the object is
 * internal to its module.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import subscription.data.LocalSubscriptionDataSourceImpl as LocalSubscriptionDataSource

internal object ProductRepositoryDefinition : Function2<Scope, ParametersHolder, LocalSubscriptionDataSource> {
    override fun invoke(
        p0: Scope,
        p1: ParametersHolder
    ): LocalSubscriptionDataSource {
        return LocalSubscriptionDataSource(
            p0.get(),
            p0.get(),
        )
    }
}
