/*
 * Data class over one key, so equal keys mean equal instances.
 */
package app.settings


data class LongSetPref(val key: String) : Pref() {
    override fun r(): String = key
}
