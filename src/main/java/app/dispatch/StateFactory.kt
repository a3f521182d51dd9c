/*
 * Creates a new Session of the given view model on every invocation.
 */
package app.dispatch

class StateFactory(
    private val viewModel: DispatchViewModel,
) : () -> DispatchViewModel.Session {

    override fun invoke(): DispatchViewModel.Session {
        return viewModel.Session()
    }
}
