package app.settings2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.tenant.AppTheme
import settingsmenu.presentation.FontSizeViewModel
import settingsmenu.presentation.SettingsItem

@Composable
fun SettingsScreen(viewModel: FontSizeViewModel) {
    AppTheme {
        // Starts empty so the list renders before the first emission.
        val fonttttz by viewModel.fontSizeStateFlow.collectAsState(emptyList())

        // No initial value is passed, so scaleFactor must be a StateFlow.
        val scale by viewModel.scaleFactor.collectAsState()
        SettingsList(list = fonttttz, scale = scale, onScaleChanged = FactorChangeHandler(viewModel))
    }

}

@Composable
fun SettingsList(list: List<SettingsItem>, modifier: Modifier = Modifier, scale: Float, onScaleChanged: (Float) -> Unit) {
    Column(modifier = modifier.fillMaxSize()) {
        // The weight gives the list the height left after the scale controls, keeping them visible
        // at the bottom.
        LazyColumn(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.Start) {
            val fontSizeListBuilder = FontSizeListBuilder(
                this,
                list,
                modifier
            )
        }
        SettingsContent(
            scaleFactor = scale,
            onScaleFactorChanged =  onScaleChanged,
            modifier
        )
    }

}
