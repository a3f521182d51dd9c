/*
 * Builds the UserStateControllerImpl bound to UserStateController. It resolves seven dependencies
 * into typed locals and then passes them to the constructor. All of them except one are required,
 * so a missing registration makes Koin throw.
 */
package app.di3

import app.display.SettingsStore
import app.login.navigation.LoginStateController
import app.login.navigation.UserStateControllerImpl
import onboardingcontent.OnBoardingContentSource
import app.subscription2.SubscriptionRepository
import login.data.InternalAccessTokenProvider
import login.data.InternalLoginTypeProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import tracking.TrackingModule

object OrderServiceDefinition : Function2<Scope, ParametersHolder, UserStateControllerImpl> {
    override fun invoke(
        p0: Scope,
        p1: ParametersHolder
    ): UserStateControllerImpl {
        // Dependencies are resolved in this order, which differs from the constructor order
        val subscriptionRepository: SubscriptionRepository = p0.get()
        val accessTokenProvider: InternalAccessTokenProvider = p0.get()
        val loginStateController: LoginStateController = p0.get()
        val settingsStore: SettingsStore = p0.get()
        // Here getOrNull is used instead of get, so when no OnBoardingContentSource is registered
        // the constructor receives null rather than the resolution failing.
        val onBoardingContentSource: OnBoardingContentSource? = p0.getOrNull()
        val trackingModule: TrackingModule = p0.get()
        val loginTypeProvider: InternalLoginTypeProvider = p0.get()
        // The constructor takes arguments by position: loginTypeProvider, resolved last, goes
        // third. Keep this list in constructor order whenever a parameter is added or moved.
        return UserStateControllerImpl(
            subscriptionRepository,
            accessTokenProvider,
            loginTypeProvider,
            loginStateController,
            settingsStore,
            onBoardingContentSource,
            trackingModule,
        )
    }
}
