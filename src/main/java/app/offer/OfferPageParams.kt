/*
 * Bundles the publication, content id, locale and product list for an offer page, plus a fixed
 * channel tag. As a plain class it writes its own toString, hashCode and equals, and all three
 * include the channel.
 */
package app.offer

class OfferPageParams(
    val publication: String,
    val contentId: String,
    val locale: OfferPageLocale,
    val products: List<Product>
) {
    /**
     * Declared in the body rather than the constructor, so every instance carries this same value
     * and callers cannot set it.
     */
    val channel: String = "android_app"
    override fun toString(): String {
        return "OfferPageParams(" +
                "publication=$publication" +
                ", contentId=$contentId" +
                ", channel=$channel" +
                ", locale=$locale" +
                ", products=$products" +
                ")"
    }

    /**
     * Folds fields with the multiplier 31 in the same order equals checks them.
     */
    override fun hashCode(): Int {
        var result = publication.hashCode()
        result = 31 * result + contentId.hashCode()
        result = 31 * result + channel.hashCode()
        result = 31 * result + locale.hashCode()
        result = 31 * result + products.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OfferPageParams) return false

        if (publication != other.publication) return false
        if (contentId != other.contentId) return false
        if (channel != other.channel) return false
        if (locale != other.locale) return false
        if (products != other.products) return false

        return true
    }
}
