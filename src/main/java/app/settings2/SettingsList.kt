/*
 * Builds the two settings screens. The font-size screen collects the view model's static content
 * and current scale, shows the blocks in a lazy list that takes all the height above the scale
 * controls, and sends scale changes through FactorChangeHandler. The settings screen collects the
 * list of settings items and hands each item, by subtype, to its own row composable, passing
 * clicks back to the view model.
 */
package app.settings2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.content.Block
import app.tenant.TenantSurfaceKoin as AppTheme
import app.tenant.LocalDimensions
import app.tenant.TenantSurfaceKoin
import app.tenant.contentPaddingHorizontal
import settingsmenu.presentation.FontSizeViewModel
import settingsmenu.presentation.SettingsItem
import settingsmenu.presentation.SettingsViewModel

@Composable
fun SettingsScreen(viewModel: FontSizeViewModel) {
    TenantSurfaceKoin {
        val fonttttz by viewModel.staticContent.collectAsState()

        val scale by viewModel.scaleFactor.collectAsState()
        // A new FactorChangeHandler is built each time this block recomposes; it writes the chosen
        // size class back into this same view model.
        SettingsList(list = fonttttz, scale = scale, onScaleChanged = FactorChangeHandler(viewModel))
    }

}

@Composable
fun SettingsList(list: List<Block>, modifier: Modifier = Modifier, scale: Float, onScaleChanged: (Float) -> Unit) {
    Column(modifier = modifier.fillMaxSize()) {
        // Weight 1 lets the list fill the space left after SettingsContent is measured, which
        // keeps the scale controls pinned below the list.
        LazyColumn(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.Start) {
            // FontSizeListBuilder is applied to the LazyListScope receiver to emit the list items,
            // and it also receives the caller's modifier.
            FontSizeListBuilder(
                list,
                modifier
            ).invoke(this)
        }
        SettingsContent(
            scale = scale,
            onTextScaleFactorChanged =  onScaleChanged,
            modifier
        )
    }

}

@Composable
fun SettingsScreen(viewModel: SettingsViewModel) {
    TenantSurfaceKoin {
        // The list starts empty, so the first frame shows no rows until settingsFlow emits.
        val items: List<SettingsItem> by viewModel.settingsFlow.collectAsState(initial = emptyList())
        SettingsList(
            items = items,
            onEntryClicked = viewModel::onEntryClicked
        )
    }
}

@Composable
fun SettingsList(
    items: List<SettingsItem>,
    onEntryClicked: (item: SettingsItem, subtext: String) -> Any,
    modifier: Modifier = Modifier
) {
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .padding(bottom = LocalDimensions.current.space7),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Each item is matched by subtype, and every row gets the caller's modifier plus
        // horizontal content padding, so that modifier acts on the list and on each row.
        items(items) { item ->
            when (item) {
                is SettingsItem.GroupHeader -> GroupHeader(
                    item = item,
                    modifier = modifier.contentPaddingHorizontal()
                )

                is SettingsItem.SettingsEntry.Simple -> EntryItem(
                    item = item,
                    onEntryClicked = onEntryClicked,
                    modifier = modifier.contentPaddingHorizontal()
                )

                is SettingsItem.SettingsEntry.Account -> AccountEntry(
                    accountEntry = item,
                    onEntryClicked = onEntryClicked,
                    modifier = modifier.contentPaddingHorizontal()
                )

                is SettingsItem.Version -> VersionItem(
                    item = item,
                    modifier = modifier.contentPaddingHorizontal()
                )
            }
        }
    }
}
