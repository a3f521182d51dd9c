package settings.ui

import ads.viewModelFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import darkmode.DarkModeDialogFragment
import de.schwabo.newsapp.R
import de.fenvatec.oneapp.settingsmenu.ui.SettingsFragment
import di.fragmentScope
import flows.collectWithLifecycle
import navigation.findNavController
import results.registerResultListener
import screens.SettingsScreen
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
        // Registers only on a true value; a false value never removes a listener added earlier.
        collectWithLifecycle(viewModel.listenForUrlRequests) { shouldListenForRequests ->
            if (shouldListenForRequests) {
                registerResultListener(this, UrlRequestResultListener(this))
            }
        }

        collectWithLifecycle(viewModel.events) {
            // Covers all four SettingsEvent types.
            when (it) {
                // Built through the child fragment factory, so a custom factory can supply the
                // dialog's dependencies.
                SettingsEvent.OpenDarkModeDialog -> {
                    (childFragmentManager.fragmentFactory.instantiate(
                        requireContext().classLoader,
                        checkNotNull(DarkModeDialogFragment::class.java.canonicalName) {
                            "Can't instantiate a non canonical class"
                        }
                    ) as DarkModeDialogFragment).apply {
                        arguments = null
                    }.also {
                        // Shown as a child of this fragment without a tag.
                        it.show(childFragmentManager, null)
                    }
                }
                SettingsEvent.OpenPushNotifications -> {
                    // The destination receives an empty bundle, not null.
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
    val viewModel: SettingsViewModel by run {
        // Same scoping as the push screen: the view model is held in this fragment's store.
        val ownerProducer: () -> ViewModelStoreOwner = { this }
        val scope = fragmentScope()
        createViewModelLazy(
            SettingsViewModel::class,
            { ownerProducer().viewModelStore },
            { viewModelFactory(ownerProducer(), SettingsViewModel::class, null, null, null, scope) }
        )
    }
}
