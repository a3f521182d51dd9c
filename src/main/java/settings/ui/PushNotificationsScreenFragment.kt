/*
 * Shows a Compose screen inside a fragment and exposes a view model for it. onCreateView returns a
 * ComposeView whose composition is disposed when the fragment's view lifecycle is destroyed, with
 * content from FontSizeScreenContent given this fragment. The view model lives in this fragment's
 * ViewModelStore and is built by a Koin factory.
 */
package settings.ui

import org.koin.androidx.viewmodel.factory.KoinViewModelFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import de.fenvatec.oneapp.settingsmenu.ui.PushNotificationsFragment
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import settingsmenu.presentation.PushNotificationsViewModel

class PushNotificationsScreenFragment : PushNotificationsFragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                FontSizeScreenContent(this@PushNotificationsScreenFragment).Content()
            }
        }
    }

    // View model owned by this fragment, with its factory resolved from the fragment's scope.
    @OptIn(KoinInternalApi::class)
    val pushNotificationsViewModel: PushNotificationsViewModel by run {
        val ownerProducer: () -> ViewModelStoreOwner = { this }
        // The scope is fetched when this property is initialised during construction, but the
        // factory that uses it runs only on the first access to the view model.
        val scope = getKoinScope()
        createViewModelLazy(
            PushNotificationsViewModel::class,
            { ownerProducer().viewModelStore },
            factoryProducer = { KoinViewModelFactory(PushNotificationsViewModel::class, scope, null, null) }
        )
    }
}
