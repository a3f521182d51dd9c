package app.push2

import org.koin.core.component.KoinComponent

/**
 * Looks up a PushDataStore on every invoke; this class keeps no instance.
 */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
internal class PushInteractorProvider(private val koin: KoinComponent) : () -> app.push.repository.PushDataStore {
    override fun invoke(): app.push.repository.PushDataStore {
        return koin.let { if (it is org.koin.core.component.KoinScopeComponent) it.scope else it.getKoin().scopeRegistry.rootScope }
            .get(app.push.repository.PushDataStore::class, null, null)
    }
}
