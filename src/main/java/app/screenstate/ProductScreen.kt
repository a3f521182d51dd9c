package app.screenstate

import android.os.Bundle
import androidx.navigation.NavDirections
import de.schwabo.newsapp.R

/** Opens the purchase screen for productId; tracking holds the "firebase" and "ivw" bundles. */
data class ProductScreen(val productId: String, val tracking: Bundle?) : NavDirections {
    override val actionId: Int = R.id.to_purchase
    override val arguments: Bundle
        get() = Bundle().apply {
            putString("product_id", productId)
            putBundle("tracking", tracking)
        }
}
