/*
 * Adapts a flow of theme choices into AppCompatDelegate night-mode constants. Collecting
 * NightModeFlow subscribes to the source through a NightModeCollector, which maps each choice and
 * emits it downstream, so nothing runs until collected.
 */
package app.presentation2

import androidx.appcompat.app.AppCompatDelegate
import app.settings.ThemeChoice
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NightModeFlow(private val source: Flow<ThemeChoice>) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(NightModeCollector(collector))
    }

    class NightModeCollector(private val downstream: FlowCollector<Int>) :
        FlowCollector<ThemeChoice> {
        override suspend fun emit(value: ThemeChoice) {
            // The when has no else branch, so a new ThemeChoice value stops compilation until it
            // is mapped here.
            val mappedTheme = when (value) {
                ThemeChoice.DARK -> AppCompatDelegate.MODE_NIGHT_YES
                ThemeChoice.LIGHT -> AppCompatDelegate.MODE_NIGHT_NO
                ThemeChoice.SYSTEM -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            }
            downstream.emit(mappedTheme)
        }
    }
}
