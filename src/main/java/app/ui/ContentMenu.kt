/*
 * Renders the content menu. ContentMenu collects the view model's items, loading flag and error
 * into Compose state. It passes them, with click handlers bound to the same view model, to the
 * stateless ContentMenuList. ContentMenuList only forwards these values into SearchScreenBody
 * inside AnimatedDetails, which is given the error as its model.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.animation.vector.AnimatedDetails
import app.config2.NavigationElement
import app.contentmenu.ContentMenuViewModel
import app.contentmenu.NavigationEntry
import app.contentmenu.NavigationItem
import app.content.ErrorModel
import app.tenant.TenantSurfaceKoin as TenantSurface

@Composable
fun ContentMenu(
    viewModel: ContentMenuViewModel,
) {
    // The initial values show an empty, not-loading list until the flows emit.
    val items by viewModel.itemsState.collectAsState(initial = emptyList())
    val loading by viewModel.loading.collectAsState(initial = false)
    // No initial value is given, so error must be a StateFlow whose current value is used at once.
    val state by viewModel.error.collectAsState()

    // Each handler is a new object on every recomposition, built around the same view model.
    TenantSurface(
        content = {
            ContentMenuList(
                error = state,
                loading = loading,
                items = items,
                onReload = ReloadOnErrorAction(viewModel),
                onSearchBarClicked = SearchBarClickAction(viewModel),
                onNameClicked = EntryClickHandler(viewModel),
                onEntryClicked = ToggleItemHandler(viewModel)
            )
        })
}

@Composable
fun ContentMenuList(
    error: ErrorModel?,
    loading: Boolean,
    items: List<NavigationItem>,
    onReload: () -> Unit,
    onSearchBarClicked: () -> Unit,
    onNameClicked: (NavigationElement.LinkElement) -> Unit,
    onEntryClicked: (NavigationEntry) -> Unit,
) {
    AnimatedDetails(model = error, content = {
        SearchScreenBody(
            state = error,
            loading = loading,
            onReload = onReload,
            items = items,
            onSearchBarClicked = onSearchBarClicked,
            onNameClicked = onNameClicked,
            onEntryClicked = onEntryClicked
        )
    })

}
