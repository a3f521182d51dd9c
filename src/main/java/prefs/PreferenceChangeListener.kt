package prefs

import android.content.SharedPreferences
import kotlinx.coroutines.channels.ProducerScope

/**
 * Sends the key of each changed preference into the flow built by [changes].
 */
class PreferenceChangeListener(
    private val scope: ProducerScope<String>
) : SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(preferences: SharedPreferences?, key: String?) {
        if (key != null) scope.trySend(key)
    }
}
