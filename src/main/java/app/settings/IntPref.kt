package app.settings

import androidx.fragment.app.v_2

/**
 * Falls back to the article count key when no key is given.
 */
data class IntPref(val key: String = "key.article.count") : v_2() {
    override fun r(): String = key
}
