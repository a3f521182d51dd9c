/*
 * Adapts a Configuration lambda to Android's ComponentCallbacks, passing each configuration change
 * to it and ignoring low-memory notifications.
 */
package app.display

import android.content.ComponentCallbacks
import android.content.res.Configuration

class ConfigurationListener(private val callback: (Configuration) -> Unit) : ComponentCallbacks {
  // No-op on low memory constraints.
  override fun onLowMemory() = Unit

  override fun onConfigurationChanged(newConfig: Configuration) {
    callback(newConfig)
  }
}
