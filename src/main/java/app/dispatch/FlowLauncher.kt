/*
 * Loads the request through the view model's repository with its session on the calling thread,
 * then posts a ResultHandler to the main thread.
 */
package app.dispatch

import concurrency.ThreadDispatcher

class FlowLauncher(
    private val viewModel: DispatchViewModel,
    private val request: Request,
    private val dispatcher: ThreadDispatcher,
    private val onResult: (Payload) -> Unit
) : () -> Unit {

    override fun invoke() {
        val result = viewModel.repository.load(request, viewModel.session)
        dispatcher.runOnMainThread(ResultHandler(result, onResult, viewModel))
    }
}
