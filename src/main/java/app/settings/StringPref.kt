package app.settings

import androidx.fragment.app.v_2

/**
 * r() returns the key given at construction, unchanged.
 */
data class StringPref(val key: String) : v_2() {
    override fun r(): String = key
}
