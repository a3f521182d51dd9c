/*
 * Draws a tappable search field that only shows a placeholder string from resources and takes no
 * typed input. A tap anywhere on it is handed to onSearchBarClicked. The surface paints the
 * background with no elevation. The thin rounded border and the click area come from the modifier
 * chain instead.
 */
package app.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import de.schwabo.newsapp.R
import app.animation.vector.Text
import app.tenant.LocalColors
import app.tenant.LocalDimensions
import app.tenant.LocalTypography
import app.tenant.contentPaddingHorizontal

@Composable
fun SearchBar(
    modifier: Modifier = Modifier,
    onSearchBarClicked: () -> Unit,
    ) {
    val dimensions = LocalDimensions.current
    val elevation = 0.dp
    val color = LocalColors.current.searchBarBackground
    // Modifier order matters here. The caller's modifier is applied last through then, after the
    // top padding, the click handler and the border. So any padding the caller passes insets the
    // text inside the border and the click area, while the top gap stays outside and is not
    // clickable.
    Surface(
        modifier = Modifier
            .padding(top = dimensions.space7)
            .clickable { onSearchBarClicked() }
            .border(
                width = 2.dp,
                color = LocalColors.current.searchBarBorder,
                shape = RoundedCornerShape(size = 2.dp)
            )
            .then(modifier),
        shape = MaterialTheme.shapes.medium,
        color = color,
        contentColor = contentColorFor(color),
        border = null,
        elevation = elevation
    ) {
        // fillMaxWidth makes the placeholder text span the surface width after the horizontal
        // content inset.
        Text(
            modifier = Modifier
                .contentPaddingHorizontal()
                .fillMaxWidth()
                .padding( start = 0.dp, end = 0.dp),
            text = stringResource(R.string.search_bar_text),
            color = LocalColors.current.searchBarText,
            style = LocalTypography.current.searchBarStyle
        )
    }
}
