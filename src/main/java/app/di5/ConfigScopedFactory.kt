/*
 * Builds an IvwTracker from a fixed Config plus what the Koin scope provides. The Koin scope must
 * hold both an Android context and a ContentSource, or creating the tracker fails.
 */
package app.di5

import app.source.ContentSource
import de.fenvatec.oneapp.oneapp.tracking.ivw.impl.IvwModuleImpl as IvwTracker
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ConfigScopedFactory (private val config: IvwTracker.Config)
    : (Scope, ParametersHolder) -> IvwTracker {
    /**
     * Each call builds a new IvwTracker, so instances are not shared unless the definition caches
     * them.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): IvwTracker {
          val contentSource = scope.get<ContentSource>()
        return IvwTracker(
            scope.androidContext(),
            config,
            contentSource
        )
    }
}
