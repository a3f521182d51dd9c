/*
 * Registers the pay feature's bindings in a Koin module when invoked with that module, mapping
 * each interface to a definition object. The config, the onboarding content source, the billing
 * listener, the local purchase store and the offer repository are singles, so all consumers share
 * one instance of each. The use cases, the purchase flow and the web view are factories, so each
 * request builds a new one. The shared offer repository sits between the two data sources and
 * everything built on top of it.
 */
package app.pay.di

import app.purchase.source.LocalPurchaseDataSource
import app.purchase.source.PurchaseUpdateListener
import de.fenvatec.oneapp.pay.impl.PayModuleImpl
import de.fenvatec.oneapp.pay.ui.PurchaseErrorRetryDialogFragment
import de.fenvatec.oneapp.pay.ui.PurchaseStateDialogFragment
import onboardingcontent.OnBoardingContentSource
import org.koin.androidx.fragment.dsl.fragment
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import purchase.viewmodel.PurchaseStateViewModel
import repository.OfferRepository
import usecase.PurchaseErrorUseCase
import usecase.PurchaseFlow
import usecase.PurchaseStateUseCase
import usecase.PurchaseUseCase
import webview.OfferPageWebView

internal class PayKoinModule(private val payModuleImpl: PayModuleImpl.Config) : (Module) -> Unit {

    override fun invoke(koinModule: Module) {

        // module config and pay module
        koinModule.single<PayModuleImpl.Config>(definition = PayModuleInstanceDefinition(payModuleImpl))
        koinModule.single<OnBoardingContentSource>(definition = PayModuleDefinition)

        // billing data source
        koinModule.single<PurchaseUpdateListener>(definition = PurchaseRepositoryDefinition)

        // local data source
        koinModule.single<LocalPurchaseDataSource>(definition = PurchaseDataSourceDefinition)

        // offer repository
        koinModule.single<OfferRepository>(definition = PurchaseServiceDefinition)

        // use cases
        koinModule.factory<PurchaseUseCase>(definition = PurchaseUseCaseDefinition)
        koinModule.factory<PurchaseStateUseCase>(definition = PurchaseStateUseCaseDefinition)
        koinModule.factory<PurchaseErrorUseCase>(definition = PurchaseErrorUseCaseDefinition)

        koinModule.factory<PurchaseFlow>(definition = PurchaseFlowDefinition)

        // This is a factory because each web view needs its own context, offer page and login
        // callback, which are passed as parameters.
        koinModule.factory<OfferPageWebView>(definition = OfferPageWebViewDefinition)

        koinModule.viewModel<PurchaseStateViewModel>(definition = PurchaseViewModelDefinition)

        koinModule.fragment<PurchaseStateDialogFragment>(definition = OfferFragmentDefinition)
        koinModule.fragment<PurchaseErrorRetryDialogFragment>(definition = PaymentFragmentDefinition)

    }
}
