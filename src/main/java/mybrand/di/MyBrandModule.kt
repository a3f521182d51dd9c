package mybrand.di

import app.config4.ConfigHolder
import app.login.api.ConfigSource as FeatureProvider
import app.navigation.NavigationFragmentFactory
import app.tracking.TrackingViewModel
import de.fenvatec.oneapp.mybrand.ui.MyBrandFragment
import de.fenvatec.oneapp.oneapp.mybrand.ui.MyBrandFragmentImpl
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.fragment.dsl.fragment
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import pg.FragmentProvider

/**
 * Applied as a Koin module configurator: invoking it registers these bindings on the given module.
 */
class MyBrandModule(
    private val tabsConfig: ConfigHolder.TabsConfig
) : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.run {
            // A new ConfigHolder becomes the single FeatureProvider instance.
            single<FeatureProvider> { ConfigHolder() }
            viewModel { TrackingViewModel(get(), tabsConfig) }
            fragment<MyBrandFragment> { MyBrandFragmentImpl() }
            // The pages' fragments come through the app's fragment factory (MyBrandFragmentImpl's TabPagerAdapter).
            factory<FragmentProvider> { NavigationFragmentFactory(get(), androidContext().classLoader) }
        }
    }
}
