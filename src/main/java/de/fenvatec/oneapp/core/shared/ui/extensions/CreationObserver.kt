/*
 * One-shot lifecycle observer that resumes a suspended coroutine when the fragment reaches
 * ON_CREATE.
 */
package de.fenvatec.oneapp.core.shared.ui.extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class CreationObserver(
    private val continuation: Continuation<Unit>,
    private val fragment: Fragment,
) : LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        continuation.resume(Unit)
        // Unregistering right after resuming makes sure the continuation is resumed at most once.
        fragment.lifecycle.removeObserver(this)
    }
}
