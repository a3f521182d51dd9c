/*
 * Holds article references for legal, help, privacy, app rating and account deletion, plus a
 * mail-to contact reference.
 */
package app.config2

import app.content.ArticleReference

data class Settings2(
    val legal: ArticleReference,
    val help: ArticleReference,
    val privacy: ArticleReference,
    var appRating: ArticleReference,
    val contact: ArticleReference.MailToReference,
    val accountDeletion: ArticleReference,
) {
    companion object {
        /**
         * DEFAULT is one shared instance and appRating is a var, so assigning appRating on DEFAULT
         * changes it for every holder of DEFAULT.
         */
        val DEFAULT = Settings2(
            legal = ArticleReference.NativeReference("unknown", ""),
            help = ArticleReference.NativeReference("unknown", ""),
            privacy = ArticleReference.NativeReference("unknown", ""),
            appRating =  ArticleReference.NativeReference("unknown", ""),
            contact =  ArticleReference.MailToReference(""),
            accountDeletion =  ArticleReference.NativeReference("unknown", ""),
        )
    }
}
