package app.content

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

internal class MutableResultHolder<out T>(
    enabled: Boolean,
    transform: (Flow<Boolean>) -> Flow<InclusiveState<T>>,
) : ResultHolder<T> {

    private val state = MutableSharedFlow<Boolean>(replay = 1)

    private val flow: Flow<InclusiveState<T>>

    init {
        // When constructed enabled, the replayed flag starts as false; otherwise collectors wait
        // for setEnabled.
        if (enabled) state.tryEmit(false)
        flow = eu.i_2.l(transform(state))
    }

    override fun setEnabled(enabled: Boolean) {
        state.tryEmit(enabled)
    }

    override val stateFlow: Flow<InclusiveState<T>>
        get() = flow
}
