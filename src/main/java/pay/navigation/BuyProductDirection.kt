package pay.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import de.schwabo.newsapp.R

/** From the purchase error dialog back to the purchase of the same product. */
data class BuyProductDirection(val productId: String, val extras: Bundle?) : NavDirections {
    override val actionId: Int = R.id.to_purchase
    override val arguments: Bundle
        get() = Bundle().apply {
            putString("product_id", productId)
            putBundle("tracking", extras)
        }
}
