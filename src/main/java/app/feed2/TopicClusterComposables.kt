/*
 * Holds three fixed composable lambdas: two draw full-width, centered logo images that share one
 * content description, and the third renders a TopicCluster for the OnlineBlog cluster type.
 */
package app.feed2

import androidx.compose.foundation.Image
import androidx.compose.ui.Alignment
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.res.painterResource
import de.schwabo.newsapp.R
import feed.ui.ClusterType
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.layout.ContentScale

object TopicClusterComposables {
    /**
     * FillHeight scales the drawable to the image's height while keeping its aspect ratio, and
     * Alignment.Center centers it horizontally within the full width.
     */
    val magazineLogo: @Composable () -> Unit = {
        Image(painterResource(R.drawable.feed_logo_magazin), stringResource(R.string.feed_topic_cluster_logo), Modifier.fillMaxWidth(1f), Alignment.Center, ContentScale.FillHeight)
    }

    val onlineBlogLogo: @Composable () -> Unit = {
        Image(painterResource(R.drawable.feed_logo_online_blog), stringResource(R.string.feed_topic_cluster_logo), Modifier.fillMaxWidth(1f), Alignment.Center, ContentScale.FillHeight)
    }

    val onlineBlogItem: @Composable () -> Unit = {
        TopicCluster(ClusterType.OnlineBlog)
    }
}
