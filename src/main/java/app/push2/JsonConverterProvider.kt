/*
 * Resolves the ApiService binding from Koin each time it is invoked. It uses the component's own
 * scope when it has one and the root scope otherwise.
 */
package app.push2

import org.koin.core.component.KoinComponent

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
internal class JsonConverterProvider(private val koin: KoinComponent) : () -> api.fallback.ApiService {
    override fun invoke(): api.fallback.ApiService {
        return koin.let { if (it is org.koin.core.component.KoinScopeComponent) it.scope else it.getKoin().scopeRegistry.rootScope }
            .get(api.fallback.ApiService::class, null, null)
    }
}
