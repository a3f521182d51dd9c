package app.content

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged

class MutableResultHolder<T>(
    enabled: Boolean,
    transform: (Flow<Boolean>) -> Flow<InclusiveState<T>>,
) : ResultHolder<T> {

    private val state = MutableSharedFlow<Boolean>(replay = 1)

    private val flow: Flow<InclusiveState<T>>

    init {
        // When constructed enabled, the replayed flag starts as false (a load that may use the
        // cache); otherwise collectors wait for setEnabled. setEnabled(true) is the forced reload.
        if (enabled) state.tryEmit(false)
        flow = transform(state).distinctUntilChanged()
    }

    override fun setEnabled(enabled: Boolean) {
        state.tryEmit(enabled)
    }

    override val stateFlow: Flow<InclusiveState<T>>
        get() = flow
}
