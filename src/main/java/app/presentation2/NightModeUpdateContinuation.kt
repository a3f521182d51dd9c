/*
 * Applies a night-mode constant globally through AppCompatDelegate, skipping the call when it
 * already equals the current default mode.
 */
package app.presentation2

import android.util.Log
import androidx.appcompat.app.AppCompatDelegate

class NightModeUpdateContinuation {
    suspend operator fun invoke(nightMode: Int) {
        val currentNightMode = AppCompatDelegate.getDefaultNightMode()
        // Equal modes fall through untouched, so repeated emissions of the same value do not
        // reapply the mode.
        if (currentNightMode != nightMode) {
            // Only these five modes are applied; any other value, such as MODE_NIGHT_UNSPECIFIED,
            // is logged and otherwise ignored.
            when (nightMode) {
                AppCompatDelegate.MODE_NIGHT_YES,
                AppCompatDelegate.MODE_NIGHT_NO,
                AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM,
                AppCompatDelegate.MODE_NIGHT_AUTO_TIME,
                AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY -> {
                    if (currentNightMode != nightMode) {
                        // Stores the mode and applies it to all active delegates
                        AppCompatDelegate.setDefaultNightMode(nightMode)
                    }
                }

                else -> {
                    Log.d("AppCompatDelegate", "setDefaultNightMode() called with an unknown mode")
                }
            }
        }
    }
}
