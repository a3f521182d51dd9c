package app.feed2

import a0.m1_2
import a1.a_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import d0.t1_2
import ads.fy0
import de.schwabo.newsapp.R
import feed.ui.ClusterType
import qc.b0_2
import t1.f_2

object TopicClusterComposables {
    /**
     * Both logos share one content description and differ only in their drawable.
     */
    val magazineLogo: @Composable () -> Unit = {
        m1_2.a(fy0.g(R.drawable.feed_logo_magazin), b0_2.q(R.string.feed_topic_cluster_logo), t1_2.h(Modifier, 1f), a_2.a_3.e, f_2.a_2.c)
    }

    val onlineBlogLogo: @Composable () -> Unit = {
        m1_2.a(fy0.g(R.drawable.feed_logo_online_blog), b0_2.q(R.string.feed_topic_cluster_logo), t1_2.h(Modifier, 1f), a_2.a_3.e, f_2.a_2.c)
    }

    val onlineBlogItem: @Composable () -> Unit = {
        TopicCluster(ClusterType.OnlineBlog)
    }
}
