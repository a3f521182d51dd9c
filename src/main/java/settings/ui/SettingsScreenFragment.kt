/*
 * Shows the settings screen in Compose and turns the view model's event streams into UI actions.
 * onCreateView builds a ComposeView that renders SettingsScreen with the lazily created view model
 * and is disposed with the view lifecycle. onViewCreated then collects two flows. Login events
 * decide whether a fragment result listener for URL requests is registered. Settings events open
 * the dark mode dialog, navigate to push notification or developer settings, or show an error
 * toast. The view model is kept in this fragment's ViewModelStore and created by a Koin factory.
 */
package settings.ui

import org.koin.androidx.viewmodel.factory.KoinViewModelFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import settings.darkmode.DarkModeDialogFragment
import de.schwabo.newsapp.R
import de.fenvatec.oneapp.settingsmenu.ui.SettingsFragment
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import flow.collectWithLifecycle
import androidx.navigation.fragment.findNavController
import androidx.fragment.app.setFragmentResultListener
import app.settings2.SettingsScreen
import settingsmenu.presentation.SettingsViewModel

class SettingsScreenFragment : SettingsFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                SettingsScreen(viewModel)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only a true value registers the listener. A false value leaves any earlier registration
        // in place, and a later true replaces it under the same result key.
        collectWithLifecycle(viewModel.loginEvents) { shouldListenForRequests ->
            if (shouldListenForRequests) {
                setFragmentResultListener(UrlRequestResultListener.URL_REQUEST_KEY, UrlRequestResultListener(this))
            }
        }

        collectWithLifecycle(viewModel.events) {
            when (it) {
                // The dialog is built through the child fragment factory from
                // DarkModeSettingsFragment's class name and cast to DarkModeDialogFragment, so
                // that class must extend it. checkNotNull throws for classes with no canonical
                // name, such as local or anonymous ones.
                SettingsEvent.OpenDarkModeDialog -> {
                    (childFragmentManager.fragmentFactory.instantiate(
                        requireContext().classLoader,
                        checkNotNull(DarkModeSettingsFragment::class.java.canonicalName) {
                            "Can't instantiate a non canonical class"
                        }
                    ) as DarkModeDialogFragment).apply {
                        arguments = null
                    }.also {
                        it.show(childFragmentManager, null)
                    }
                }
                SettingsEvent.OpenPushNotifications -> {
                    findNavController().navigate(
                        R.id.from_settings_to_push_notifications,
                        Bundle()
                    )
                }
                SettingsEvent.OpenDevSettings -> findNavController().navigate(
                    R.id.from_settings_to_dev_settings,
                    Bundle()
                )
                SettingsEvent.ShowActionError -> Toast.makeText(
                    requireContext(),
                    R.string.shared_error_action_could_not_be_executed,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    // View model owned by this fragment, with its factory resolved from the fragment's scope.
    @OptIn(KoinInternalApi::class)
    val viewModel: SettingsViewModel by run {
        val ownerProducer: () -> ViewModelStoreOwner = { this }
        val scope = getKoinScope()
        createViewModelLazy(
            SettingsViewModel::class,
            { ownerProducer().viewModelStore },
            factoryProducer = { KoinViewModelFactory(SettingsViewModel::class, scope, null, null) }
        )
    }
}
