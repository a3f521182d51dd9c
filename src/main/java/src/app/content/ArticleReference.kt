package app.content

sealed class ArticleReference(open val type: String) : Block {

    data class Web(
        val href: String,
        val isTrusted: Boolean,
        val redirectUrl: String? = null,
        val title: String? = null,
        val enableNavigation: Boolean = true
    ) : ArticleReference("webReference")

    data class MailTo(
        val href: String
    ) : ArticleReference("mailToReference")

    data class Native(
        override val type: String,
        val id: String?
    ) : ArticleReference(type)

    object UnknownReference : ArticleReference("unknown")

    /**
     * Web yields href and Native its id, which may be null; MailTo and UnknownReference always
     * yield null.
     */
    val referenceUrl: String?
        get() = when (this) {
            is Web -> href
            is Native -> id
            else -> null
        }
}
