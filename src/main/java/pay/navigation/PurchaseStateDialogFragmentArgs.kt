package pay.navigation

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the purchase progress dialog (to_purchase): product id, the "tracking" bundle and
 * whether a failure may be retried.
 */
data class PurchaseStateDialogFragmentArgs(val productId: String, val extras: Bundle?, val retry: Boolean) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = PurchaseStateDialogFragmentArgs(
            requireNotNull(bundle.getString("product_id")) { "product_id is required" },
            bundle.getBundle("tracking"),
            bundle.getBoolean("retry"),
        )
    }
}
