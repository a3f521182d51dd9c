package app.di

import android.app.Application
import app.lifecycle.CurrentActivityTracker

object AppSingleDefinition : Function2<xv.a_2, uv.a_2, CurrentActivityTracker> {
    /**
     * The second argument is unused. The Application comes from the scope.
     */
    override fun invoke(first: xv.a_2, second: uv.a_2): CurrentActivityTracker {
        val first1 = first
        return CurrentActivityTracker(first1.a<Application>(Application::class, null, null))
    }
}
