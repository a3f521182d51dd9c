/*
 * Koin definition that reads an Activity from the first parameter and builds a ViewInflater bound
 * to the calling scope.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import android.app.Activity

object ActivityFactoryDefinition : Function2<Scope, ParametersHolder, ViewInflater>  {
    override fun invoke(scope: Scope, params: ParametersHolder): ViewInflater {
        val a = params.elementAt(0, Activity::class) as Activity
        return ViewInflater(a, scope)
    }
}
