/*
 * Lazily resolves the SettingsRepository from the Koin container reachable through the given
 * ComponentCallbacks, on each invocation.
 */
package articleview

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import app.display.SettingsRepository

private class ConnectivityServiceProvider(private val callbacks: ComponentCallbacks) : (() -> Any) {
  override fun invoke(): Any {
    return callbacks.getKoin().get<SettingsRepository>(
      SettingsRepository::class,
      null,
      null
    )
  }
}
