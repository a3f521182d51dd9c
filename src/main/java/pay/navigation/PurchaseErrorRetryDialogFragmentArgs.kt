/*
 * Rebuilds the dialog's arguments from its navigation bundle; the keys must match those the
 * navigating direction writes.
 */
package pay.navigation

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the purchase error dialog (to_purchase_help), as PurchaseHelpDirection sets them.
 */
data class PurchaseErrorRetryDialogFragmentArgs(val productId: String, val extras: Bundle?, val retry: Boolean) : NavArgs {
    companion object {
        /**
         * A missing product_id throws IllegalArgumentException; a missing tracking bundle gives
         * null and a missing retry gives false.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle) = PurchaseErrorRetryDialogFragmentArgs(
            requireNotNull(bundle.getString("product_id")) { "product_id is required" },
            bundle.getBundle("tracking"),
            bundle.getBoolean("retry"),
        )
    }
}
