/*
 * Opening the search bar navigates to the Share action through the view model's navigation module.
 */
package app.ui

import app.contentmenu.ContentMenuViewModel
import app.intent.Share

class SearchBarClickAction(private val viewModel: ContentMenuViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.navigationModule.navigate(Share)
    }
}
