/*
 * Koin definition returning a new ForceUpdateDialog, imported here as ForceUpdateDialogFragment,
 * on every call; scope and parameters are unused.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import de.fenvatec.oneapp.core.shared.ui.dialog.ForceUpdateDialog as ForceUpdateDialogFragment

object ListFragmentDefinition : Function2<Scope, ParametersHolder, ForceUpdateDialogFragment> {
    override fun invoke(first: Scope, second: ParametersHolder): ForceUpdateDialogFragment {
        return ForceUpdateDialogFragment()
    }
}
