/*
 * Koin definition that returns the client source resolver from the teaser config captured at
 * construction; every call yields that same stored object without touching the scope.
 */
package app.teaser.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import permissions.PermissionChecker
import app.teaser.TeaserConfigs

internal class SecondaryConfigValueDefinition(
    private val component: TeaserConfigs.Config
) : (Scope, ParametersHolder) -> PermissionChecker {

    override fun invoke(scope: Scope, parameters: ParametersHolder): PermissionChecker {
        return component.clientSourceResolver
    }
}
