/*
 * Internal Koin definition returning a new ViewEventViewModel each time, drawing nothing from
 * scope or parameters.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import view.ViewEventViewModel

internal object SettingsViewModelDefinition : Function2<Scope, ParametersHolder, ViewEventViewModel>  {
    override fun invoke(first: Scope, second: ParametersHolder): ViewEventViewModel = ViewEventViewModel()
}
