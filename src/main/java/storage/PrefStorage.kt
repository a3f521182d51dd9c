package storage

import android.content.SharedPreferences
import app.settings.BooleanPref
import app.settings.IntPref
import app.settings.LongPref
import app.settings.LongSetPref
import app.settings.Pref
import app.settings.StringPref

/**
 * Reads the value stored under the key in the type the key names; null when nothing is stored.
 * Long sets are stored as string sets (see SettingsStore2.put).
 */
fun SharedPreferences.getPref(key: Pref): Any? {
    val name = key.r()
    if (!contains(name)) return null
    return when (key) {
        is IntPref -> getInt(name, 0)
        is LongPref -> getLong(name, 0L)
        is LongSetPref -> getStringSet(name, null)?.map(String::toLong)?.toSet()
        is BooleanPref -> getBoolean(name, false)
        is StringPref -> getString(name, null)
        else -> null
    }
}
