/*
 * Hands out a new FontSizeComposeFragment for each call, so no instance is reused and no
 * dependencies are resolved.
 */
package app.settingsmenu.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import settings.ui.FontSizeComposeFragment

object FontSizeFragmentDefinition : (Scope, ParametersHolder) -> FontSizeComposeFragment {
    override fun invoke(scope: Scope, params: ParametersHolder): FontSizeComposeFragment =
        FontSizeComposeFragment()
}
