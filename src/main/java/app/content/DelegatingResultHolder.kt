/*
 * Wraps another ResultHolder: setEnabled passes straight through, while stateFlow exposes the
 * delegate's flow reshaped by a caller-supplied transform.
 */
package app.content

import kotlinx.coroutines.flow.Flow

class DelegatingResultHolder<T>(
    transform: (Flow<InclusiveState<T>>) -> Flow<InclusiveState<T>>,
    private val delegate: ResultHolder<T>,
) : ResultHolder<T> {

    /**
     * The transform is applied once, at construction, so every read of stateFlow returns this same
     * Flow object.
     */
    private val flow = transform(delegate.stateFlow)

    override fun setEnabled(enabled: Boolean) {
        delegate.setEnabled(enabled)
    }

    override val stateFlow: Flow<InclusiveState<T>>
        get() = flow
}
