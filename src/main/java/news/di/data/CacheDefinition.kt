/*
 * Koin definition that returns a new MemoryCache on every call and ignores the scope and
 * parameters.
 */
package news.di.data

import app.memory.MemoryCache
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CacheDefinition : (Scope, ParametersHolder) -> MemoryCache {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = MemoryCache()
}
