/*
 * Returns a new DarkModeSettingsFragment on each call, without any scope lookups or parameters.
 */
package app.settingsmenu.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import settings.ui.DarkModeSettingsFragment

object WorkFragmentDefinition : (Scope, ParametersHolder) -> DarkModeSettingsFragment {
    override fun invoke(scope: Scope, params: ParametersHolder): DarkModeSettingsFragment =
        DarkModeSettingsFragment()
}
