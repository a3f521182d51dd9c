/*
 * Builds a ContactInfoProviderImpl from the registered Android Context plus two more dependencies
 * whose types Koin infers from the constructor's second and third parameters.
 */
package app.settingsmenu.di

import app.settings.contact.ContactInfoProviderImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public object SettingsRepositoryDefinition : (Scope, ParametersHolder) -> ContactInfoProviderImpl {
    override fun invoke(scope: Scope, params: ParametersHolder): ContactInfoProviderImpl =
        ContactInfoProviderImpl(scope.androidContext(), scope.get(), scope.get())
}
