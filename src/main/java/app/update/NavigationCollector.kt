/*
 * Extracts the navigation part from a wrapped configuration, keeping the wrapper.
 */
package app.update

import app.config2.DynamicConfig
import app.content.InclusiveState

class NavigationCollector {

    suspend operator fun invoke(info: InclusiveState<DynamicConfig>) = info.map {
            it.navigation
    }
}
