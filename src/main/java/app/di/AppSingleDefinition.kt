/*
 * Koin definition that builds a CurrentActivityTracker from the Application resolved in the scope
 * without qualifier or parameters; the passed parameters are ignored.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import android.app.Application
import app.lifecycle.CurrentActivityTracker

object AppSingleDefinition : Function2<Scope, ParametersHolder, CurrentActivityTracker> {
    override fun invoke(first: Scope, second: ParametersHolder): CurrentActivityTracker {
        val first1 = first
        return CurrentActivityTracker(first1.get<Application>(Application::class, null, null))
    }
}
