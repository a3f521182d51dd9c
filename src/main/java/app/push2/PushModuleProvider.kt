/*
 * Fetches the PushModule binding from Koin whenever invoked. It reads from the caller's scope if
 * the caller is a KoinScopeComponent and from the root scope otherwise.
 */
package app.push2

import org.koin.core.component.KoinComponent

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
internal class PushModuleProvider(private val koin: KoinComponent) : () -> app.push.api.PushModule {
    override fun invoke(): app.push.api.PushModule {
        return koin.let { if (it is org.koin.core.component.KoinScopeComponent) it.scope else it.getKoin().scopeRegistry.rootScope }
            .get(app.push.api.PushModule::class, null, null)
    }
}
