package app.display

import androidx.fragment.app.v_2
import kotlinx.coroutines.flow.Flow

interface SettingsStore {
  fun remove(key: String)

  /**
   * Typed access goes through v_2 keys, while remove takes a plain string key.
   */
  fun <T> get(key: v_2): T?

  fun <T> getOrDefault(key: v_2, defaultValue: T): T

  fun <T> put(key: v_2, value: T)

  fun <T> observe(key: v_2): Flow<T>

  fun <T> observeWithDefault(key: v_2, defaultValue: T): Flow<T>
}
