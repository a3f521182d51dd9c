package app.settings

import androidx.fragment.app.v_2

/**
 * Falls back to the article date key when no key is given.
 */
data class LongPref(val key: String = "key.article.date") : v_2() {
    override fun r(): String = key
}
