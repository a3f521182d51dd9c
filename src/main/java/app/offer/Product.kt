/*
 * Describes a product with its price, currency code and an optional introductory offer, plus an
 * offerId declared in the body. Hand-written toString, hashCode and equals cover all five
 * properties. For nullable ones, a null value adds 0 to the hash.
 */
package app.offer

class Product(
    val productId: String,
    val price: Float,
    val currencyCode: String,
    val introductory: Introductory?
) {
    /**
     * Set to null in the body and never assigned, so it is null for every instance and takes no
     * part in construction.
     */
    val offerId: String? = null

    override fun toString(): String {
        return "Product(" +
                "productId=$productId" +
                ", offerId=$offerId" +
                ", price=$price" +
                ", currencyCode=$currencyCode" +
                ", introductory=$introductory" +
                ")"
    }

    override fun hashCode(): Int {
        var result = productId.hashCode()
        // A null offerId adds 0, so after this step result is 31 times the productId hash.
        result = 31 * result + (offerId?.hashCode() ?: 0)
        result = 31 * result + price.hashCode()
        result = 31 * result + currencyCode.hashCode()
        result = 31 * result + (introductory?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Product) return false

        if (productId != other.productId) return false
        if (offerId != other.offerId) return false
        if (price != other.price) return false
        if (currencyCode != other.currencyCode) return false
        // Introductory is a data class, so this compares its four fields by value.
        if (introductory != other.introductory) return false

        return true
    }
}
