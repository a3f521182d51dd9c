/*
 * Holds composable lambdas that are built once and reused. One renders the search bar with no
 * click action, and the other draws the search bar's inner content. The content reads spacing,
 * colours and text style from the tenant composition locals, so it follows the current tenant
 * theme.
 */
package app.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import app.animation.vector.Text as AppText
import app.animation.vector.TintedImage
import app.tenant.LocalColors
import app.tenant.LocalDimensions
import app.tenant.LocalTypography
import de.schwabo.newsapp.R

object ComposableSingletons {

    val errorLambda = @Composable {
        // NoOpAction makes taps on this search bar do nothing.
        SearchBar(onSearchBarClicked = NoOpAction)
    }

    val searchBarLambda = @Composable {
        Row(
            modifier = Modifier.padding(horizontal = LocalDimensions.current.space4),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is decorative, so it has no content description.
            TintedImage(
                painter = painterResource(id = R.drawable.ic_search),
                contentDescription = null,
                tint = LocalColors.current.searchBarIcon
            )
            Spacer(modifier = Modifier.width(LocalDimensions.current.space4))
            // The title stays on one line and ends in an ellipsis when it does not fit.
            AppText(
                text = stringResource(id = R.string.search_bar_title),
                color = LocalColors.current.searchBarText,
                style = LocalTypography.current.fontFallback9,
                modifier = Modifier.padding(vertical = LocalDimensions.current.space4),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }

}
