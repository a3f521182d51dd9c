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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.content.ErrorModel
import app.theme.AppTheme

@Composable
fun DetailsContent(model: ErrorModel?) {
    // A null model renders nothing, so callers may pass null freely.
    model?.let { error ->
        Box(modifier = Modifier.background(AppTheme.colors.errorBackground)) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = AppTheme.dimensions.errorVerticalPadding),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                AppText(
                    text = stringResource(id = error.titleResId),
                    color = AppTheme.colors.errorText,
                    style = AppTheme.typography.errorTitle,
                    modifier = Modifier.padding(horizontal = AppTheme.dimensions.errorTitlePadding),
                    textAlign = TextAlign.Center
                )
                // Both paddings apply: the horizontal inset plus an extra gap above the body text.
                AppText(
                    text = stringResource(id = error.textResId),
                    color = AppTheme.colors.errorText,
                    style = AppTheme.typography.errorBody,
                    modifier = Modifier
                        .padding(horizontal = AppTheme.dimensions.errorTextPadding)
                        .padding(top = AppTheme.dimensions.errorTextTopPadding),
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
    // content is drawn first, so the details panel sits on top of it within the Box.
    Box(modifier = modifier) {
        content()
        // The panel is shown only while a model is present; it fades in and slides out vertically.
        AnimatedVisibility(
            visible = model != null,
            enter = fadeIn(),
            exit = slideOutVertically()
        ) {
            DetailsContent(model = model)
        }
    }
}
