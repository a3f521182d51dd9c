/*
 * Models the link targets an article block can carry as a closed set of Block subtypes, each
 * passing a fixed type string to the base class.
 */
package app.content

sealed class ArticleReference(open val type: String) : Block {

    data class WebReference(
        val href: String,
        val isTrusted: Boolean,
        val redirectUrl: String? = null,
        val title: String? = null,
        val enableNavigation: Boolean = true
    ) : ArticleReference("webReference")

    data class MailToReference(
        val href: String
    ) : ArticleReference("mailToReference")

    /**
     * Unlike the other subtypes, the type string here comes from the caller and overrides the base
     * property.
     */
    data class NativeReference(
        override val type: String,
        val id: String?
    ) : ArticleReference(type)

    object UnknownReference : ArticleReference("unknown")

    /**
     * WebReference yields href and NativeReference its id, which may be null; MailToReference and UnknownReference always
     * yield null.
     */
    val referenceUrl: String?
        get() = when (this) {
            is WebReference -> href
            is NativeReference -> id
            else -> null
        }
}
