/*
 * Page kinds reported by analytics events, each with a fixed name, except Plus, which derives it,
 * and Unknown, which has none.
 */
package app.events2

sealed class DocType(open val name: String?) {
    object Homepage : DocType(name = "homepage")
    object Article : DocType(name = "article")
    object Bookmarked : DocType(name = "gemerkt")
    object Read : DocType(name = "gelesen")
    object Plus : DocType(name = null) {
        /**
         * Computed on each read, so it tracks fallbackName; while that is null, Kotlin
         * concatenation gives "null_plus".
         */
        override val name get() = fallbackName + "_plus"
    }

    object MyMessages : DocType(name = "meine_nachrichten")
    object Newsticker : DocType(name = "newsticker")
    object Section : DocType(name = "section")
    object Theme : DocType(name = "theme")
    object Search : DocType(name = "search")
    object Unknown : DocType(name = null)

    companion object {
        /**
         * A mutable static field shared across the app, which must be set before Plus.name is
         * read.
         */
        @JvmField
        var fallbackName: String? = null
    }
}
