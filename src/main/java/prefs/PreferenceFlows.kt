/*
 * Turns SharedPreferences change callbacks into a Flow of String, with a listener for each
 * collector.
 */
package prefs

import android.content.SharedPreferences
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

fun SharedPreferences.changes(): Flow<String> =
  callbackFlow {
    val listener = PreferenceChangeListener(this)
    registerOnSharedPreferenceChangeListener(listener)
    // Blocks until collection is cancelled, then removes the listener.
    awaitClose { unregisterOnSharedPreferenceChangeListener(listener) }
  }
