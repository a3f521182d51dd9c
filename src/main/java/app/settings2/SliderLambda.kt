package app.settings2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun SliderLambda(
    value: Float,
    onValueChange: (Float) -> Unit,
) {
    // Passes the value and callback straight through to FontSizeSlider, adding no state.
    FontSizeSlider(
        value,
        onValueChange,
        Modifier
    )
}
