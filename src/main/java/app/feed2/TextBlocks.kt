/*
 * Draws the text parts of a feed, namely a header title, a clickable footer link and a cluster
 * logo, with colours, type and spacing from the tenant's LocalColors, LocalTypography and
 * LocalDimensions. TextBlockHeader draws its text through SectionTitle, so both share one headline
 * style and top padding.
 */
package app.feed2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.animation.vector.Text
import app.tenant.LocalColors
import app.tenant.LocalDimensions
import app.tenant.LocalTypography
import feed.ui.ClusterType
import feed.ui.FeedItem

/** The title line above a text-link list; a null text shows nothing. */
@Composable
fun TextBlockHeader(item: FeedItem.TextBlockItem.HeaderTextItem, modifier: Modifier = Modifier) {
    item.text?.let { SectionTitle(it, modifier) }
}

/** The closing link of a text-link list. */
@Composable
fun TextBlockFooter(item: FeedItem.TextBlockItem.FooterTextItem, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // clickable comes before padding, so the padded area is part of the tap target.
    Text(
        text = item.textLink.text,
        color = LocalColors.current.headline,
        style = LocalTypography.current.button1,
        modifier = modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = LocalDimensions.current.space5),
    )
}

/**
 * Fills the width, with space5 of padding above the headline3 text.
 */
@Composable
fun SectionTitle(title: String, modifier: Modifier = Modifier) {
    Text(
        text = title,
        color = LocalColors.current.headline,
        style = LocalTypography.current.headline3,
        modifier = modifier.fillMaxWidth().padding(top = LocalDimensions.current.space5),
    )
}

/** The logo above a magazine or online-blog cluster; other cluster types have none. */
@Composable
fun TopicCluster(clusterType: ClusterType, modifier: Modifier = Modifier) {
    Box(modifier) {
        // The Box is laid out even for types without a logo, so the modifier's size and padding
        // still apply.
        when (clusterType) {
            ClusterType.Magazine -> TopicClusterComposables.magazineLogo()
            ClusterType.OnlineBlog -> TopicClusterComposables.onlineBlogLogo()
            else -> Unit
        }
    }
}
