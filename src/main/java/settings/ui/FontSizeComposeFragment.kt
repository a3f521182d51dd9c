/*
 * Hosts the Compose SettingsScreen in a fragment with a FontSizeViewModel injected by Koin. It
 * returns a ComposeView whose composition ends when the fragment's view lifecycle is destroyed.
 */
package settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import de.fenvatec.oneapp.settingsmenu.ui.FontSizeFragment
import app.settings2.SettingsScreen
import org.koin.androidx.viewmodel.ext.android.viewModel
import settingsmenu.presentation.FontSizeViewModel

class FontSizeComposeFragment: FontSizeFragment() {
    /**
     * Resolved lazily, so the view model is first created when setContent composes the screen.
     */
    private val viewModel by viewModel<FontSizeViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        requireContext().let {
            return ComposeView(it).apply {
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner),
                )
                setContent {
                    SettingsScreen(viewModel = viewModel)
                }
            }
        }
    }
}
