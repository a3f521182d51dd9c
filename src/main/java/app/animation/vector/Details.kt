/*
 * Shows an error's title and message, centered on a themed background, as a panel laid over
 * caller-supplied content. AnimatedDetails keeps the most recent non-null ErrorModel in remembered
 * state and passes that, not the live argument, to DetailsContent. Because of this, the panel
 * still has text to draw while it slides out after the model turns null.
 */
package app.animation.vector

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.content.ErrorModel
import app.tenant.LocalColors
import app.tenant.LocalDimensions
import app.tenant.LocalTypography

@Composable
fun DetailsContent(model: ErrorModel?) {
    // A null model emits nothing at all, so neither the background Box nor the texts take up
    // space.
    model?.let { error ->
        Box(modifier = Modifier.background(LocalColors.current.background)) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = LocalDimensions.current.verticalPadding),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(id = error.titleResId),
                    color = LocalColors.current.bodyText,
                    style = LocalTypography.current.title2,
                    modifier = Modifier.padding(horizontal = LocalDimensions.current.errorTitlePaddingHorizontal),
                    textAlign = TextAlign.Center
                )
                // The horizontal padding is applied before the top padding, so the subtitle's top
                // gap sits outside its side insets.
                Text(
                    text = stringResource(id = error.textResId),
                    color = LocalColors.current.bodyText,
                    style = LocalTypography.current.copy2,
                    modifier = Modifier
                        .padding(horizontal = LocalDimensions.current.errorSubtitlePaddingHorizontal)
                        .padding(top = LocalDimensions.current.errorSubtitlePaddingTop),
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

@Composable
fun AnimatedDetails(
    model: ErrorModel?,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // The model is only ever overwritten with non-null values and is never cleared. For example,
    // if the argument goes A, then null: visible becomes false, but the exiting panel still
    // renders A's strings instead of collapsing to nothing.
    val shownModel = remember { mutableStateOf(model) }
    if (model != null) shownModel.value = model
    Box(modifier = modifier) {
        // The content is emitted first so the details panel, emitted after it in the same Box, is
        // stacked on top.
        content()
        AnimatedVisibility(
            visible = model != null,
            enter = fadeIn(),
            exit = slideOutVertically()
        ) {
            DetailsContent(model = shownModel.value)
        }
    }
}
