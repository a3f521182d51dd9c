/*
 * Turns lifecycle events written to lifecycleEvents into a hot Unit signal, sent each time the
 * lifecycle settles on ON_RESUME after settling elsewhere.
 */
package view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.transformLatest

internal class ViewEventViewModel : ViewModel() {

  val lifecycleEvents = MutableStateFlow(Lifecycle.Event.ON_CREATE)

  /**
   * A newer event cancels the pending delay, so with ON_RESUME then ON_PAUSE 100 ms apart only
   * ON_PAUSE passes.
   */
  @OptIn(ExperimentalCoroutinesApi::class)
  val organicViewEvents = lifecycleEvents
    .transformLatest { event ->
      // Let the UI settle before passing the event on
      var delayMs = 200L
      // ON_DESTROY waits 5000 ms; every other event waits 200 ms.
      if (event == Lifecycle.Event.ON_DESTROY) {
        // Wait longer on destroy
        delayMs = 5000L
      }

      delay(delayMs)
      // distinctUntilChanged drops a settled event equal to the last one, so a repeated ON_RESUME
      // signals nothing.
      emit(event)
    }
    .distinctUntilChanged()
    .filter { it == Lifecycle.Event.ON_RESUME }
    .map {
      // Only signals that ON_RESUME has been observed
      Unit
    }
    .shareIn(viewModelScope, SharingStarted.Eagerly, 0)
}
