package app.settings2

import androidx.compose.runtime.Composable

@Composable
fun SliderLambda(
    value: Float,
    onValueChange: (Float) -> Unit,
) {
    // Passes the value and callback straight through to FontScaleSlider, adding no state.
    FontScaleSlider(
        value,
        onValueChange
    )
}
