/*
 * Wraps the Android Context registered with Koin in a new ContextDataSource.
 */
package app.settingsmenu.di

import app.datasource.ContextDataSource
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public object ContextSourceDefinition : (Scope, ParametersHolder) -> ContextDataSource {
    /**
     * androidContext() fails unless a Context was given to Koin at startup, so that setup must
     * come first.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ContextDataSource =
        ContextDataSource(context = scope.androidContext())
}
