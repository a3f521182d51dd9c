/*
 * Holds one key string; equality, hashing and r all follow it.
 */
package app.settings


data class StringPref(val key: String) : Pref() {
    override fun r(): String = key
}
