/*
 * Forwards a label, selection flag and modifier unchanged to SettingsOption, as named arguments.
 */
package app.settings2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun EntryLambda(
    labelText: String,
    isSelected: Boolean,
    modifier: Modifier,
) {
    SettingsOption(
        isSelected = isSelected,
        text = labelText,
        modifier = modifier,
    )
}
