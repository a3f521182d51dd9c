/*
 * Maps a cluster type to a color from the current composition's LocalColors theme, or null when
 * the type has none.
 */
package feed.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.tenant.LocalColors

@Composable
fun ClusterType.clusterColor(): Color? {
    // Only None reaches the else branch, so only it yields null.
    return when (this) {
        ClusterType.Default -> LocalColors.current.standard
        ClusterType.BrandPlus -> LocalColors.current.brandPlus
        ClusterType.Magazine -> LocalColors.current.standard
        ClusterType.OnlineBlog -> LocalColors.current.standard
        else -> null
    }
}
