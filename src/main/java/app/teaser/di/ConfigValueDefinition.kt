/*
 * Koin definition that hands out the label resource resolver held by the teaser config it was
 * built with, ignoring scope and parameters; every call returns that same object.
 */
package app.teaser.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import permissions.ConsentFactory
import app.teaser.TeaserConfigs

internal class ConfigValueDefinition(
    private val component: TeaserConfigs.Config
) : (Scope, ParametersHolder) -> ConsentFactory {

    override fun invoke(scope: Scope, parameters: ParametersHolder): ConsentFactory {
        return component.labelResourceResolver
    }
}
