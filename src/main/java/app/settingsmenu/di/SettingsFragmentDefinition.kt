/*
 * Returns a new SettingsScreenFragment per call; neither the scope nor the parameters are
 * consulted.
 */
package app.settingsmenu.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import settings.ui.SettingsScreenFragment

object SettingsFragmentDefinition : (Scope, ParametersHolder) -> SettingsScreenFragment {
    override fun invoke(scope: Scope, params: ParametersHolder): SettingsScreenFragment =
        SettingsScreenFragment()
}
