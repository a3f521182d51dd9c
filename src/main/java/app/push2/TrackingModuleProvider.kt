/*
 * Resolves TrackingModule from Koin at each invocation instead of keeping it. It uses a scoped
 * component's scope or, otherwise, the application-wide root scope.
 */
package app.push2

import org.koin.core.component.KoinComponent

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
internal class TrackingModuleProvider(private val koin: KoinComponent) : () -> tracking.TrackingModule {
    override fun invoke(): tracking.TrackingModule {
        return koin.let { if (it is org.koin.core.component.KoinScopeComponent) it.scope else it.getKoin().scopeRegistry.rootScope }
            .get(tracking.TrackingModule::class, null, null)
    }
}
