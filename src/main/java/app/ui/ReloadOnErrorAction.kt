package app.ui

import app.contentmenu.ContentMenuViewModel

/**
 * Asks the config source to reload. ContentMenu passes it as onDismiss.
 */
class ReloadOnErrorAction(private val viewModel: ContentMenuViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.configModule.refresh()
    }
}
