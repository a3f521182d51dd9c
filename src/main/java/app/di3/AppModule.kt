/*
 * Fills a Koin module with one singleton per login, subscription and navigation type, binding each
 * declared type to a definition object that builds its implementation from the same scope. Koin
 * creates singletons when they are first requested, so the order of these lines does not decide
 * the order of construction. The listener given to the constructor is the only value that does not
 * come from the container, and it goes to two of the definitions.
 */
package app.di3

import login2.LoginModuleImpl
import app.login.navigation.LoginStateController
import app.login.navigation.LogoutNavigator
import app.login.navigation.NetworkCacheController
import app.login.navigation.UserStateController
import app.login.state.AuthStateStore
import app.login.state.LoginErrorDialogHandler
import app.subscription.domain.SubscriptionRemoteSource
import app.subscription.domain.SubscriptionStore
import app.subscription2.SubscriptionRepository
import login.LoginRepository
import login.data.AuthIntentProvider
import login.data.InternalAccessTokenProvider
import login.data.InternalLoginTypeProvider
import navigation.NavigationHandler
import net.openid.appauth.AuthorizationService
import org.koin.core.module.Module

class AppModule(
    private val listener : LoginModuleImpl.Config
) : Function1<Module, Unit>{
    override fun invoke(p1: Module) {
        // With createdAtStart = true, Koin builds this singleton when the module is loaded. Every
        // dependency it asks for is resolved at that moment, so those types must already be
        // declared in a loaded module.
        p1.single<NavigationHandler>(createdAtStart = true, definition = SyncManagerDefinition)
        p1.single<LoginErrorDialogHandler>(definition = PreferencesStoreDefinition)
        p1.single<AuthorizationService>(definition = AppAuthServiceDefinition)
        p1.single<SubscriptionRepository>(definition = SubscriptionRepositoryDefinition)
        // A new definition instance is created here to hold the listener, because the object-style
        // definitions have no way to receive it.
        p1.single<SubscriptionRemoteSource>(definition = PurchaseFlowDefinition(listener))
        p1.single<SubscriptionStore>(definition = ProductRepositoryDefinition)
        p1.single<LoginRepository>(definition = BillingDefinition)
        p1.single<LogoutNavigator>(definition = ConfigServiceDefinition)
        p1.single<UserStateController>(definition = OrderServiceDefinition)
        p1.single<LoginStateController>(definition = CheckoutFlowDefinition)
        p1.single<InternalAccessTokenProvider>(definition = AuthServiceDefinition)
        p1.single<AuthIntentProvider>(definition = DataSourceDefinition(listener))
        p1.single<InternalLoginTypeProvider>(definition = ContextStoreDefinition)
        p1.single<AuthStateStore>(definition = TokenStoreDefinition)
        // This is the second eagerly created singleton, so the same rule applies: its two
        // dependencies are built at startup.
        p1.single<NetworkCacheController>(createdAtStart = true, definition = ProfileServiceDefinition)
    }
}
