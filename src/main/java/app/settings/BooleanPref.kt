package app.settings

import androidx.fragment.app.v_2

/**
 * r() returns the key passed in, unchanged.
 */
data class BooleanPref(val key: String) : v_2() {
    override fun r(): String = key
}
