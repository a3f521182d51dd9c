/*
 * Returns a fresh DevSettingsComposeFragment on every invocation, with nothing taken from the
 * scope or the parameters.
 */
package app.settingsmenu.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import settings.ui.DevSettingsComposeFragment

object DevFragmentDefinition : (Scope, ParametersHolder) -> DevSettingsComposeFragment {
    override fun invoke(scope: Scope, params: ParametersHolder): DevSettingsComposeFragment =
        DevSettingsComposeFragment()
}
