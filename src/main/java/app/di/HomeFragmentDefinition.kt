/*
 * Koin definition returning a new MessageDialogFragment on every call, ignoring both the scope and
 * the parameters.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.dialog.MessageDialogFragment

object HomeFragmentDefinition : Function2<Scope, ParametersHolder, MessageDialogFragment> {
    override fun invoke(first: Scope, second: ParametersHolder): MessageDialogFragment {
        return MessageDialogFragment()
    }
}
