/*
 * Holds the Google store reference, and unknown is a shared fallback instance built from a native
 * reference.
 */
package app.config2

import app.content.ArticleReference

data class Stores(
        val google: ArticleReference,
) {
    companion object {
        val unknown = Stores(ArticleReference.NativeReference("unknown", ""))
    }
}
