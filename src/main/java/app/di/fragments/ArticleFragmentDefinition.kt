/*
 * Koin definition that ignores its scope and parameters and builds a new MainNavFragment on every
 * call.
 */
package app.di.fragments

import app.mainnav.MainNavFragment
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ArticleFragmentDefinition : Function2<Scope, ParametersHolder, MainNavFragment> {
   override fun invoke(scope: Scope, parameters: ParametersHolder) =
         MainNavFragment()
}
