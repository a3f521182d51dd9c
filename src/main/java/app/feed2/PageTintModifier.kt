package app.feed2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import feed.ui.ClusterType
import feed.ui.clusterColor

// Stretches to full width and tints the background only when the cluster has a colour.
public fun Modifier.PageTintModifier(pageIntro: ClusterType): Modifier = composed {
    val style: Color? = pageIntro.clusterColor()
    // With no colour, the receiver is returned unchanged, so width is not forced.
    style?.run { fillMaxWidth(fraction = 1f).background(color = this) } ?: this
}
