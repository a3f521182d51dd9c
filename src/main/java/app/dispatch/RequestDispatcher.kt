/*
 * Asks the view model's processor for a handler, given new Callbacks and the pending queue, then
 * passes it the request with its source and legislation.
 */
package app.dispatch

import java.util.Queue

class RequestDispatcher(
    private val viewModel: DispatchViewModel,
    private val pending: Queue<PendingRequest>,
    private val request: PendingRequest
) : () -> Unit {

    override fun invoke() {
        val handler = viewModel.processor.find(viewModel, viewModel.Callbacks(), pending)
        val legislation = request.legislation
        val source = request.source
        // Nothing happens when find returns null.
        handler?.handle(request, source, legislation)
    }
}
