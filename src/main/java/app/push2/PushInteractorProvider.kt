/*
 * Looks up PushRepository in Koin on every invocation. A KoinScopeComponent supplies its own
 * scope, and any other component falls back to the global root scope.
 */
package app.push2

import org.koin.core.component.KoinComponent

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
internal class PushInteractorProvider(private val koin: KoinComponent) : () -> repository.PushRepository {
    override fun invoke(): repository.PushRepository {
        return koin.let { if (it is org.koin.core.component.KoinScopeComponent) it.scope else it.getKoin().scopeRegistry.rootScope }
            .get(repository.PushRepository::class, null, null)
    }
}
