/*
 * Koin definition that builds a new TeaserConfigs as the teaser state holder, with no
 * dependencies; it is registered as a singleton, so this runs once.
 */
package app.teaser.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.teaser.TeaserConfigs
import app.viewmodel.TeaserComponent as StateHolder

internal object StateHolderDefinition : (Scope, ParametersHolder) -> StateHolder {

    override fun invoke(scope: Scope, parameters: ParametersHolder): StateHolder {
        return TeaserConfigs()
    }
}
