/*
 * Builds the font size settings panel. SettingsContent draws an elevated surface with a divider
 * above a row, and that row places a slider between a small-font icon and a large-font icon. The
 * slider keeps its own remembered copy of the scale. SliderValueChangeLambda updates that copy and
 * reports each change to the caller, and SliderResetLambda clears a changing flag once a drag
 * ends. SettingsOption is separate: it slides a label in from below when the label becomes
 * selected.
 */
@file:Suppress("DEPRECATION_ERROR")

package app.settings2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Slider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.animation.vector.Divider
import app.animation.vector.TintedImage
import app.tenant.LocalColors
import app.tenant.LocalDimensions
import de.schwabo.newsapp.R

/**
 * Spacing constant of 10 dp, shared at package level.
 */
val defaultSpacing = 10.dp

@Composable
fun SettingsContent(scale: Float, onTextScaleFactorChanged: (Float) -> Unit, modifier: Modifier) {
	// Elevation comes from the tenant dimensions, so the panel's shadow follows the active theme.
	val elevation = LocalDimensions.current.elevation
	Surface(
		color = LocalColors.current.surface,
		elevation = elevation,
	) {
		Column(
			modifier = modifier.padding(bottom = LocalDimensions.current.space4),
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.CenterHorizontally,
		) {
			Divider(modifier = Modifier.fillMaxWidth(), color = LocalColors.current.divider)
			// The incoming scale passes straight to the slider, whose values in 0..6 come back
			// through onTextScaleFactorChanged.
			FontSizeRow(scale = scale, onScaleChanged = onTextScaleFactorChanged)
		}
	}
}

@Composable
internal fun FontSizeSlider(
	scale: Float,
	onScaleChanged: (Float) -> Unit,
	modifier: Modifier,
) {
	// Provides SettingsColorProvider as the ripple theme for everything inside, including the
	// slider's touch feedback.
	CompositionLocalProvider(
		LocalRippleTheme provides SettingsColorProvider
	) {
		// remember reads scale only on first composition, so a later scale argument does not move
		// the thumb; the slider always shows this remembered value.
		val scaleState = remember { mutableStateOf(scale) }
		// true while the user is changing the value
		val changedState = remember { mutableStateOf(false) }
		// Centers the slider, with space3 padding above it and space5 padding on each side.
		BoxWithConstraints(
			modifier = modifier
				.padding(top = LocalDimensions.current.space3)
				.padding(horizontal = LocalDimensions.current.space5),
			contentAlignment = Alignment.Center,
		) {
			// One step for each size class, 0 for S up to 6 for XXXXL.
			Slider(
				value = scaleState.value,
				onValueChange = SliderValueChangeLambda(onScaleChanged, scaleState, changedState),
				valueRange = 0f..6f,
				steps = 5,
				onValueChangeFinished = SliderResetLambda(changedState),
			)
		}
	}
}

@Composable
fun SettingsOption(
	text: String,
	isSelected: Boolean,
	modifier: Modifier,
) {
	// Only entry is animated: a newly selected label slides up from one full height below its
	// place, while deselection hides it at once.
	AnimatedVisibility(
		visible = isSelected,
		enter = slideInVertically(initialOffsetY = { fullHeight -> fullHeight }),
		exit = ExitTransition.None,
	) {
		Text(text = text, modifier = modifier)
	}
}

@Composable
private fun FontSizeRow(
	scale: Float,
	onScaleChanged: (Float) -> Unit,
) {
	Row(
		verticalAlignment = Alignment.CenterVertically,
		horizontalArrangement = Arrangement.Center,
	) {
		// The left icon is padded only at its start, so it sits directly against the slider.
		TintedImage(
			painterResource(id = R.drawable.settings_ic_font_small),
			null,
			Modifier.padding(start = LocalDimensions.current.space5),
			false,
			LocalColors.current.iconTint,
		)
		// weight(1f) lets the slider take all the width left between the two icons.
		FontSizeSlider(scale, onScaleChanged, modifier = Modifier.weight(1f))
		TintedImage(
			painterResource(id = R.drawable.settings_ic_font_big),
			null,
			Modifier.padding(end = LocalDimensions.current.space5),
			false,
			LocalColors.current.iconTint,
		)
	}
}
