package app.settings

import androidx.fragment.app.v_2

/**
 * A data class, so two instances with equal keys compare equal.
 */
data class LongSetPref(val key: String) : v_2() {
    override fun r(): String = key
}
