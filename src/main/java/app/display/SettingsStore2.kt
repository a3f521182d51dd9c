/*
 * Backs a key-value settings store with private shared preferences and turns one stream of change
 * notifications into flows of values for each key. Writes choose a typed setter from the Pref
 * subtype, and reads go through getPref with an unchecked cast to the caller's type. All observers
 * share the change stream. Each observer reads the stored value again after every matching
 * notification, because the notification itself carries only a string.
 */
package app.display

import android.content.Context
import androidx.core.content.edit
import app.settings.Pref
import app.pausing.PausingScope
import app.settings.BooleanPref
import app.settings.IntPref
import app.settings.LongPref
import app.settings.LongSetPref
import app.settings.StringPref
import kotlinx.coroutines.flow.*
import prefs.changes
import storage.getPref

class SettingsStore2(
    context: Context
) : SettingsStore {

    private val prefs = context.getSharedPreferences("oneapp-preferences", Context.MODE_PRIVATE)
    /**
     * Replay is zero, so a new collector sees only later changes; observe makes up for this with
     * its start emission. The upstream runs only while at least one collector is active.
     */
    private val prefsFlow = prefs.changes().shareIn(
        PausingScope(),
        SharingStarted.WhileSubscribed(),
        0
    )

    override fun remove(key: String) = prefs.edit { remove(key) }

    // Emits the current value once on start and again each time the key changes.
    override fun <T> observe(key: Pref): Flow<T?> = prefsFlow.filterPref(key)
        .onStart { emit(key.r()) }
        .mapLatest { get(key) }

    /**
     * A null value removes the key instead of storing it. A Pref subtype not listed here writes
     * nothing, and a value of the wrong type fails its cast. Long sets are stored as string sets,
     * so {3, 7} becomes {"3", "7"}.
     */
    override fun <T> put(key: Pref, t: T?) = prefs.edit {
        when {
            t == null -> remove(key.r())
            key is IntPref -> putInt(key.r(), t as Int)
            key is LongPref -> putLong(key.r(), t as Long)
            key is LongSetPref -> putStringSet(key.r(), (t as Set<Long>).map(Long::toString).toSet())
            key is BooleanPref -> putBoolean(key.r(), t as Boolean)
            key is StringPref -> putString(key.r(), t as String)
        }
    }

    override fun <T> get(key: Pref): T = prefs.getPref(key) as T

    /**
     * Passes on only the notifications whose string equals this pref's r() and drops all others.
     */
    private class FilteredPrefFlow(
        val upstream: Flow<String>,
        val pref: Pref
    ) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) = upstream
            .collect { if (it == pref.r()) collector.emit(it) }
    }

    /**
     * Replaces each null from upstream with defaultValue, so a stored null or a removed key
     * reaches the collector as the default.
     */
    private class MappedPrefFlow<T>(
        val upstream: Flow<T?>,
        val defaultValue: T
    ) : Flow<T> {
        override suspend fun collect(collector: FlowCollector<T>) = upstream
            .collect { collector.emit(it ?: defaultValue) }
    }

    private fun Flow<String>.filterPref(key: Pref) = FilteredPrefFlow(this, key)

    override fun <T> getOrDefault(key: Pref, default: T) = this.get<T?>(key) ?: default

    override fun <T> observeWithDefault(key: Pref, default: T): Flow<T> = MappedPrefFlow(
        observe<T?>(key),
        default
    )
}
