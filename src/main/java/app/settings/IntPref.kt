/*
 * Wraps a key, defaulting to "key.article.count"; r returns it.
 */
package app.settings


data class IntPref(val key: String = "key.article.count") : Pref() {
    override fun r(): String = key
}
