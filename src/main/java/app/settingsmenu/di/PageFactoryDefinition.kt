/*
 * Creates a StaticContentSource over a staticContentRepository from the Koin scope; SettingsModule
 * registers it as a factory, so every injection gets a new one.
 */
package app.settingsmenu.di

import app.content3.StaticContentSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PageFactoryDefinition : (Scope, ParametersHolder) -> StaticContentSource {
    override fun invoke(scope: Scope, params: ParametersHolder): StaticContentSource =
        StaticContentSource(
            staticContentRepository = scope.get()
        )
}
