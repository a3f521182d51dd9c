/*
 * Stored counterpart of ArticleReference: a sealed hierarchy with one subclass per reference kind.
 * Each subclass carries a type string, which is fixed for every subclass except Native, which
 * keeps whatever type it is given. toModel and the companion's fromModel convert in both
 * directions, copying each field across one to one.
 */
package de.fenvatec.oneapp.news.savedarticles.impl.data.source.impl.model

import app.content.ArticleReference
import com.squareup.moshi.JsonClass

sealed class DbReference(
    open val type: String,
) {

    /**
     * The sealed hierarchy makes this when exhaustive, so adding a subclass fails to compile until
     * a matching branch is added here.
     */
    fun toModel(): ArticleReference = when (this) {
        is Native -> ArticleReference.NativeReference(
            type = type,
            id = id,
        )
        is Web -> ArticleReference.WebReference(
            href = href,
            isTrusted = isTrusted,
        )
        is MailTo -> ArticleReference.MailToReference(
            href = href,
        )
        is Unknown -> ArticleReference.UnknownReference
    }

    @JsonClass(generateAdapter = true)
    data class Native(
        override val type: String,
        val id: String?,
    ) : DbReference(type)

    @JsonClass(generateAdapter = true)
    data class Web(
        val href: String,
        val isTrusted: Boolean,
    ) : DbReference("webReference")

    @JsonClass(generateAdapter = true)
    data class MailTo(
        val href: String,
    ) : DbReference("mailToReference")

    @JsonClass(generateAdapter = true)
    class Unknown : DbReference("unknown")

    companion object {
        /**
         * This is declared as an extension inside the companion, so callers need the companion in
         * scope, or an import of fromModel, to call it on an ArticleReference.
         */
        fun ArticleReference.fromModel(): DbReference = when (this) {
            is ArticleReference.NativeReference -> Native(
                type = this.type,
                id = this.id,
            )
            is ArticleReference.WebReference -> Web(
                href = this.href,
                isTrusted = this.isTrusted,
            )
            is ArticleReference.MailToReference -> MailTo(
                href = this.href,
            )
            is ArticleReference.UnknownReference -> Unknown()
        }
    }
}
