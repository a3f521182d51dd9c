/*
 * Builds a cold flow that, on collection, suspends until the fragment is created. It then copies
 * each later lifecycle event of the fragment into a Koin-provided ViewEventViewModel and re-emits
 * that view model's organicViewEvents. The view model is resolved lazily, so it is first created
 * inside the flow rather than when the function is called.
 */
package de.fenvatec.oneapp.core.shared.ui.extensions

import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.factory.KoinViewModelFactory
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import view.ViewEventViewModel

/**
 * Emits the organic view events of [ViewEventViewModel], to which the fragment's lifecycle events are
 * forwarded once the fragment has been created.
 */
@OptIn(KoinInternalApi::class)
fun Fragment.organicViewEvents(): Flow<Unit> {
    // The fragment itself is the store owner, so the view model lives in the fragment's own view
    // model store.
    val ownerProducer: () -> ViewModelStoreOwner = { this }
    val scope = getKoinScope()
    val viewModel by createViewModelLazy(
        ViewEventViewModel::class,
        { ownerProducer().viewModelStore },
        factoryProducer = { KoinViewModelFactory(ViewEventViewModel::class, scope, null, null) },
    )

    return flow {
        val fragment = this@organicViewEvents

        // the lifecycle observer is attached once the fragment has been created
        fragment.awaitCreation()
        // Each collection of the flow registers its own observer.
        fragment.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                viewModel.lifecycleEvents.value = event
                // Removing itself on ON_DESTROY keeps the observer from outliving the fragment's
                // lifecycle.
                if (event == Lifecycle.Event.ON_DESTROY) fragment.lifecycle.removeObserver(this)
            }
        })

        // The returned flow completes only when organicViewEvents completes.
        emitAll(viewModel.organicViewEvents)
    }
}

/**
 * A newly added lifecycle observer is first brought up to the current state, so an already created
 * fragment resumes at once.
 */
private suspend fun Fragment.awaitCreation() = suspendCoroutine<Unit> { continuation ->
    lifecycle.addObserver(CreationObserver(continuation, this))
}
