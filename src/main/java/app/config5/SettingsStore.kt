/*
 * Holds mutable settings: accountId and propertyName throw IllegalStateException on read until
 * first set through Delegates.notNull, while language, visibility and a five-second timeout have
 * defaults.
 */
package app.config5

import com.sourcepoint.cmplibrary.model.MessageLanguage as Language
import app.visibility.Visibility
import kotlin.properties.Delegates

class SettingsStore {
    val listeners = ArrayList<Any>()
    val accountIdStore = Delegates.notNull<Int>()
    val propertyNameStore = Delegates.notNull<String>()
    var accountId: Int by accountIdStore
    var propertyName: String by propertyNameStore
    var language: Language = Language.ENGLISH
    var visibility: Visibility = Visibility.PUBLIC
    var timeoutMillis: Long = 5_000L
}
