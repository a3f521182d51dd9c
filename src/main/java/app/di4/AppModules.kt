/*
 * Registers the push-notification wiring as one Koin module, binding each implementation to the
 * interface type that consumers ask for. Each get() is resolved by type when its owner is built.
 * Most entries are singletons, so every consumer shares one instance. The token source, remote
 * data source and topic store registered here are injected into the repository, and that
 * repository feeds the push module and the view model.
 */
package app.di4

import app.base.SettingsBaseFragment
import navigation.IntentHandler
import app.push.api.PushModule
import app.push.data.FirebaseTokenSource
import app.push.data.PushRepositoryImpl
import app.push.data2.RemotePushDataSource
import repository.PushRepository as AbstractPushRepository
import repository.PushRegistrationHandler
import app.push3.PushRepository
import app.push3.PushTopicStore
import app.push2.PushIntentHandler
import app.push2.PushModuleImpl
import app.pushdialog.PushDialogFragment
import de.fenvatec.oneapp.oneapp.push.impl.data.PushRegistrationHandlerImpl
import de.fenvatec.oneapp.oneapp.push.impl.data.source.impl.SystemNotificationSettingsDataSourceImpl
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.fragment.dsl.fragment
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module
import push.PushSettingsViewModel
import token.TokenHandler

object AppModules {

    val appModule = module {

        single<TokenHandler> { FirebaseTokenSource() }

        // Built eagerly when Koin starts rather than on first request, so its dependency must be
        // resolvable at startup.
        single<PushRegistrationHandler>(createdAtStart = true) { PushRegistrationHandlerImpl(get()) }

        single<PushRepository> { RemotePushDataSource(get()) }

        single<PushTopicStore> { SystemNotificationSettingsDataSourceImpl(androidContext()) }

        // The import alias keeps this repository type apart from the app.push3 PushRepository
        // above, so the two bindings do not collide.
        single<AbstractPushRepository> {
            PushRepositoryImpl(
                tokenHandler = get(),
                remotePushDataSource = get(),
                systemNotificationSettingsDataSource = get(),
                settingsModule = get(),
                configModule = get(),
            )
        }

        single<PushModule> {
            PushModuleImpl(
                context = androidContext(),
                pushRepository = get(),
                trackingModule = get(),
            )
        }

        viewModel { PushSettingsViewModel(get(), get()) }

        // Registered under the base type, so a Koin fragment factory asked for
        // SettingsBaseFragment builds a PushDialogFragment.
        fragment<SettingsBaseFragment> { PushDialogFragment() }

        // The bind lets this single instance also be resolved as IntentHandler.
        single { PushIntentHandler(get(), get(), get()) } bind IntentHandler::class
    }
}
