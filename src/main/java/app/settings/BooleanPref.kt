/*
 * Wraps a single key string; r returns that key unchanged.
 */
package app.settings


data class BooleanPref(val key: String) : Pref() {
    override fun r(): String = key
}
