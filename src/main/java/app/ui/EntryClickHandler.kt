/*
 * Turns a tapped menu link into a tracked navigation.
 */
package app.ui

import app.config2.NavigationElement
import app.contentmenu.ContentMenuViewModel
import app.events2.ContentListClickedEvent
import app.intent.toNavigationAction

class EntryClickHandler(
    private val viewModel: ContentMenuViewModel,
) : (
    NavigationElement.LinkElement,
) -> Unit {
    override fun invoke(navigation: NavigationElement.LinkElement) {
        val ref = navigation.reference?.toNavigationAction()
        // The click is tracked only when a navigation action exists; navigate is still called,
        // with null, when it does not.
        if (ref != null) {
            viewModel.trackingModule.trackEvent(ContentListClickedEvent(navigation.tracking))
        }
        viewModel.navigationModule.navigate(ref)
    }
}
