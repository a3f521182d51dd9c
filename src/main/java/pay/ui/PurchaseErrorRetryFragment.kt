/*
 * Shows a purchase error dialog whose buttons depend on the retry navigation argument, and reacts
 * to BuyProduct actions while started. The retry variant starts the purchase again with the same
 * product id and extras, while the plain variant offers only an OK button. The fragment registers
 * itself with the injected tracker as a navigation handler in onStart and unregisters in onStop,
 * so it handles actions only in that window.
 */
package pay.ui

import android.app.Dialog
import android.os.Bundle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navOptions
import app.intent.BuyProduct
import app.intent.NavigationAction
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import de.schwabo.newsapp.R
import de.fenvatec.oneapp.pay.ui.PurchaseErrorRetryDialogFragment
import navigation.HttpClient
import navigation.NavigationHandler
import org.koin.android.ext.android.inject
import pay.navigation.BuyProductDirection
import pay.navigation.PurchaseErrorRetryDialogFragmentArgs

/**
 * Shows the buy error dialog, offering a retry when the arguments ask for it.
 */
class PurchaseErrorRetryFragment : PurchaseErrorRetryDialogFragment(), NavigationHandler {
    private val tracker: HttpClient by inject()

    private val args: PurchaseErrorRetryDialogFragmentArgs by navArgs()

    override fun onStart() {
        super.onStart()
        // Paired with the unregister call in onStop; without it, a stopped fragment would stay
        // registered.
        tracker.register(this)
    }

    override fun onStop() {
        super.onStop()
        tracker.unregister(this)
    }

    /**
     * Handles [BuyProduct] by navigating on with the product id and extras of this dialog.
     */
    override fun handleNavigation(target: NavigationAction): Boolean = when (target) {
        is BuyProduct -> {
            // Reuses the arguments this dialog was opened with, so the purchase restarts for the
            // same product.
            findNavController().navigate(BuyProductDirection(args.productId, args.extras))
            true
        }
        else -> false
    }

    override fun isExclusive(): Boolean = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        requireContext()
        return if (args.retry) {
            // popUpTo with inclusive removes this error dialog from the back stack before the
            // purchase opens, so going back does not return to it.
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.buy_error_title)
                .setMessage(R.string.buy_error_retry_message)
                .setPositiveButton(R.string.dialog_positive_retry) { _, _ ->
                    findNavController().navigate(
                        BuyProductDirection(args.productId, args.extras),
                        navOptions { popUpTo(R.id.purchase_error_dialog) { inclusive = true } },
                    )
                }
                .setNegativeButton(R.string.dialog_negative_retry) { dialog, _ -> dialog.dismiss() }
                .create()
        } else {
            // A null listener still closes the dialog on click, because the alert dialog dismisses
            // itself after a button press.
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.buy_error_title)
                .setMessage(R.string.buy_error_message)
                .setPositiveButton(R.string.shared_ui_dialog_button_ok, null)
                .create()
        }
    }

    companion object    {
        const val INITIAL_STATE = 0
    }
}
