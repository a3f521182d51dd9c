package view

import android.view.View
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Observes the attached state of this view as a [Flow].
 *
 * Emits the current state on subscription, then every change while subscribed.
 */
fun View.isAttached(): Flow<Boolean> = callbackFlow {
  val listener = object : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
      trySend(true)
    }

    override fun onViewDetachedFromWindow(v: View) {
      trySend(false)
    }
  }

  addOnAttachStateChangeListener(listener)

  // The listener is added first, so a change between registration and this read cannot be lost.
  trySend(isAttachedToWindow)

  awaitClose {
    removeOnAttachStateChangeListener(listener)
  }
}
