/*
 * Shows a transparent, progress-only dialog while a purchase runs, and closes it when the view
 * model emits Close. The view model is built from the navigation arguments, with the extras
 * converted by bundleToParams. While started, the fragment is registered with the injected tracker
 * as a navigation handler and answers Help by navigating to the purchase help screen.
 */
package pay.ui

import ads.bundleToParams
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.ProgressBar
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.intent.Help
import app.intent.NavigationAction
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import de.fenvatec.oneapp.pay.ui.PurchaseStateDialogFragment
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import navigation.HttpClient
import navigation.NavigationHandler
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pay.navigation.PurchaseHelpDirection
import pay.navigation.PurchaseStateDialogFragmentArgs
import purchase.viewmodel.PurchaseStateViewModel
import purchase.viewmodel.PurchaseStateViewModel.PurchaseEvent

/**
 * Progress dialog for a running purchase. It dismisses itself when the view model emits
 * [PurchaseEvent.Close].
 */
class PurchaseStateFragment : PurchaseStateDialogFragment(), NavigationHandler {

    private val tracker: HttpClient by inject()

    private val args: PurchaseStateDialogFragmentArgs by navArgs()

    /**
     * Created lazily on first access in onCreate, so the navigation arguments are read only then.
     */
    private val viewModel: PurchaseStateViewModel by viewModel {
        parametersOf(args.productId, bundleToParams(args.extras), args.retry)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Collected in lifecycleScope from onCreate until the fragment is destroyed, and each
        // emitted state starts its own coroutine.
        viewModel.purchaseStateFlow.onEach { state ->
            lifecycleScope.launchWhenResumed {
                when (state) {
                    PurchaseEvent.Close -> dismiss()
                    else -> Unit
                }
            }
        }.launchIn(lifecycleScope)
    }

    override fun onStart() {
        super.onStart()
        tracker.register(this)
    }

    override fun onStop() {
        super.onStop()
        tracker.unregister(this)
    }

    /**
     * Handles [Help] by navigating on with the product id, the extras and the inverted retry flag.
     */
    override fun handleNavigation(target: NavigationAction): Boolean = when (target) {
        Help -> {
            // Returns true at once, even though the navigation runs only when the fragment is
            // resumed.
            lifecycleScope.launchWhenResumed {
                findNavController().navigate(PurchaseHelpDirection((args.productId), (args.extras), (!args.retry)))
            }
            true
        }
        else -> false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        requireContext()
        // The transparent background leaves only the spinner visible.
        return MaterialAlertDialogBuilder(requireContext())
            .setView(ProgressBar(requireContext()))
            .setBackground(ColorDrawable(Color.TRANSPARENT))
            .create()
    }

    override fun isExclusive(): Boolean = false
}
