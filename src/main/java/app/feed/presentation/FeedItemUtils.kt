package app.feed.presentation

import app.content4.SectionGroup
import feed.ui.ClusterType
import feed.ui.FeedItem

/**
 * Title sections always map to Default; logo sections map by their logo type.
 */
fun SectionGroup.toDisplayType() = when (this) {
    is SectionGroup.Logo -> toDisplayTypeCode(logoType)
    is SectionGroup.Title -> ClusterType.Default
}

/**
 * logoType is the int code that LogoTypes names (1 default .. 4 online blog); any other code shows
 * as the default cluster.
 */
fun toDisplayTypeCode(logoType: Int): ClusterType {
    return when (logoType) {
        1 -> ClusterType.Default
        2 -> ClusterType.BrandPlus
        3 -> ClusterType.Magazine
        4 -> ClusterType.OnlineBlog
        else -> ClusterType.Default
    }
}

/**
 * Appends one EmptyItem as a separator; otherwise returns the list unchanged.
 */
fun List<FeedItem>.withSeparator(shouldSeparate: Boolean) =
    if (shouldSeparate) this + FeedItem.EmptyItem else this
