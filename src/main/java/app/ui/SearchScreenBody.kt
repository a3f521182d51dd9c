/*
 * Chooses between an error view and the navigation list. A non-null state shows a pull-to-refresh
 * reload frame; otherwise each NavigationItem becomes its row composable in a lazy column. Taps on
 * names go to onNameClicked with the item's navigation element. Subsection toggles go to
 * onEntryClicked, and a search bar tap goes to onSearchBarClicked. The caller owns the loading
 * flag and the item list, and this function holds no state of its own.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.animation.vector.PullToRefresh
import app.content.ErrorModel
import app.config2.NavigationElement
import app.contentmenu.NavigationEntry
import app.contentmenu.NavigationItem
import app.tenant.contentPaddingHorizontal

@Composable
internal fun SearchScreenBody(
    state: ErrorModel?,
    loading: Boolean,
    items: List<NavigationItem>,
    onReload: () -> Unit,
    onSearchBarClicked: () -> Unit,
    onNameClicked: (NavigationElement.LinkElement) -> Unit,
    onEntryClicked: (NavigationEntry) -> Unit,
) {
    // The error model's contents are never read; only whether it is null selects the branch. While
    // it is non-null, the items list is not shown at all.
    if (state != null) {
        // loading drives both the refresh indicator and the frame. A pull calls onReload, the
        // same callback as the reload button.
        PullToRefresh(
            isRefreshing = loading,
            onRefresh = onReload,
            Modifier.wrapContentHeight(Alignment.Top)
        ) {
            SearchScreenFrame(
                loading = loading,
                onReload = onReload
            )
        }
    } else {
        // SpaceAround only has an effect when the items do not fill the column's height.
        LazyColumn(
            verticalArrangement = Arrangement.SpaceAround,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Each item kind maps to one composable, and kinds not matched below render nothing.
            // For SubSectionItem, expand/collapse sends a new item with the same navigation
            // and current collapsed flag. It counts as an element entry only when reference
            // is non-null.
            items(items) { item ->
                when (item) {
                    is NavigationItem.SubSectionEntryItem -> EntryTitle(
                        name = item.navigation.name
                    ) {
                        // Tapping a nested entry passes its navigation element through unchanged,
                        // on the same callback that section entries and subsection names use.
                        onNameClicked(item.navigation)
                    }

                    is NavigationItem.SubSectionItem -> ExpandableItem(
                        name = item.navigation.name,
                        isExpanded = !item.collapsed,
                        isToggleable = (item.navigation.reference != null),
                        onEntryClicked = {
                            onNameClicked(item.navigation)
                        },
                        onToggleItem = {
                            onEntryClicked(
                                NavigationItem.SubSectionItem(
                                    navigation = item.navigation,
                                    collapsed = item.collapsed
                                )
                            )
                        }
                    )

                    is NavigationItem.SectionEntryItem -> EntryRow(item.navigation.name) {
                        // Top-level entries use EntryRow, so they get no extra start indent,
                        // unlike subsection entries.
                        onNameClicked(item.navigation)
                    }

                    is NavigationItem.SectionItem -> Header(name = item.navigation.name)

                    is NavigationItem.EmptyNavigationItem -> {
                        // An EmptyNavigationItem is drawn as the search bar. The horizontal inset
                        // is passed in as the bar's modifier, so it lands inside the bar's border.
                        SearchBar(
                            modifier = Modifier.contentPaddingHorizontal(),
                            onSearchBarClicked = onSearchBarClicked
                        )
                    }

                    else -> {}
                }
            }
        }
    }

}
