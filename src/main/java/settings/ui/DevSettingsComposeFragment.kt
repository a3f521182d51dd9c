/*
 * Hosts the dev settings Compose screen inside a fragment by returning a ComposeView as the
 * fragment's view. The composition is tied to the view's lifecycle, and the screen is driven by a
 * DevSettingsViewModel injected by Koin.
 */
package settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import de.fenvatec.oneapp.settingsmenu.ui.DevSettingsFragment
import devsettings.DevSettingsScreen
import org.koin.androidx.viewmodel.ext.android.viewModel
import settingsmenu.presentation.DevSettingsViewModel

class DevSettingsComposeFragment : DevSettingsFragment() {
    private val viewModel by viewModel<DevSettingsViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // requireContext throws if the fragment is not attached, so this must only run after the
        // fragment is attached.
        requireContext().let {
            return ComposeView(it).apply {
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner),
                )
                setContent {
                    DevSettingsScreen(viewModel = viewModel)
                }
            }
        }
    }
}
