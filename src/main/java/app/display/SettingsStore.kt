package app.display

import app.settings.Pref
import kotlinx.coroutines.flow.Flow

interface SettingsStore {
  fun remove(key: String)

  /**
   * Typed access goes through Pref keys, while remove takes a plain string key.
   */
  fun <T> get(key: Pref): T?

  fun <T> getOrDefault(key: Pref, defaultValue: T): T

  fun <T> put(key: Pref, value: T?)

  operator fun <T> set(key: Pref, value: T?) = put(key, value)

  fun <T> observe(key: Pref): Flow<T?>

  fun <T> observeWithDefault(key: Pref, defaultValue: T): Flow<T>
}
