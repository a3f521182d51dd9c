/*
 * Draws the footer button that expands a topic cluster, and draws nothing when the item's
 * showButton flag is false. The click handler is remembered per callback and item, and the cluster
 * type picks the button style.
 */
package app.feed2

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.tenant.LocalDimensions
import de.schwabo.newsapp.R
import feed.ui.FeedItem.ClusterHeaderItem.ClusterFooterItem
import feed.ui.ClusterType
import app.ui2.TextButton.textButton as TextButton
import app.ui2.OutlinedButton.outlinedButton as OutlinedButton
import androidx.compose.ui.res.stringResource

@Composable
fun TopicClusterFooter(item: ClusterFooterItem, onFooterClicked: (ClusterFooterItem) -> Unit, modifier: Modifier = Modifier) {
    if (item.showButton) {
        val buttonText = stringResource(R.string.feed_expand_topic_cluster)
        val paddingModificator = modifier.padding(top = LocalDimensions.current.space5, bottom = LocalDimensions.current.space7)
        // Keying on both the callback and the item rebuilds the lambda only when either changes,
        // so recomposition passes the button the same onClick.
        val onClick = remember(onFooterClicked, item) {
            {
                onFooterClicked(item)
            }
        }
        // BrandPlus gets a text button, and every other cluster type gets an outlined one, with
        // the same text and padding.
        when (item.clusterType) {
            ClusterType.BrandPlus -> {
                TextButton(text = buttonText, onClick = onClick, modifier = paddingModificator)
            }
            else -> {
                OutlinedButton(text = buttonText, onClick = onClick, modifier = paddingModificator)
            }
        }
    }
}
