/*
 * Koin definition returning a new ProgressDialogFragment on every call, ignoring both the scope
 * and the parameters.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.dialog.ProgressDialogFragment

object DetailFragmentDefinition : Function2<Scope, ParametersHolder, ProgressDialogFragment> {
    override fun invoke(first: Scope, second: ParametersHolder): ProgressDialogFragment {
        return ProgressDialogFragment()
    }
}
