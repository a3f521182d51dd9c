/*
 * Factory function that ignores its scope and parameters and returns a new SingleService per call.
 */
package di

import parameter.ParamsHolder
import scope.Scope
import service.SingleService

internal object SingleFactory : (Scope, ParamsHolder) -> SingleService {
    override fun invoke(scope: Scope, parameters: ParamsHolder): SingleService {
        return SingleService()
    }
}
