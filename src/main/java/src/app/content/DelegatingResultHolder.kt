package app.content

import kotlinx.coroutines.flow.Flow

class DelegatingResultHolder(
    transform: (Flow<InclusiveState<Any?>>) -> Flow<InclusiveState<Any?>>,
    private val delegate: ResultHolder<Any?>,
) : ResultHolder<Any?> {

    /**
     * Transformed once at construction; setEnabled still drives the delegate that feeds this
     * stream.
     */
    private val flow = transform(delegate.stateFlow)

    override fun setEnabled(enabled: Boolean) {
        delegate.setEnabled(enabled)
    }

    override val stateFlow: Flow<InclusiveState<Any?>>
        get() = flow
}
