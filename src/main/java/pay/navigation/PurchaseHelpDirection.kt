/*
 * Navigates to the purchase error dialog, packing the product, tracking bundle and retry flag into
 * the keys PurchaseErrorRetryDialogFragmentArgs.fromBundle reads.
 */
package pay.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import de.schwabo.newsapp.R

/** From the purchase progress dialog to the purchase error dialog. */
data class PurchaseHelpDirection(val productId: String, val extras: Bundle?, val retry: Boolean) : NavDirections {
    override val actionId: Int = R.id.to_purchase_help
    /**
     * Built anew on each read, so every navigation gets a fresh bundle.
     */
    override val arguments: Bundle
        get() = Bundle().apply {
            putString("product_id", productId)
            putBundle("tracking", extras)
            putBoolean("retry", retry)
        }
}
