/*
 * Wraps a key, defaulting to "key.article.date"; r returns it.
 */
package app.settings


data class LongPref(val key: String = "key.article.date") : Pref() {
    override fun r(): String = key
}
