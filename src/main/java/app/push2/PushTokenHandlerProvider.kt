/*
 * Supplies the TokenHandler binding from Koin on demand. It uses the component's own scope if the
 * component is scoped and the root scope if not.
 */
package app.push2

import org.koin.core.component.KoinComponent

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
internal class PushTokenHandlerProvider(private val koin: KoinComponent) : () -> token.TokenHandler {
    override fun invoke(): token.TokenHandler {
        return koin.let { if (it is org.koin.core.component.KoinScopeComponent) it.scope else it.getKoin().scopeRegistry.rootScope }
            .get(token.TokenHandler::class, null, null)
    }
}
