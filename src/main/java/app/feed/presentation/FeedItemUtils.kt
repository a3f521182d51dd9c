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
 * The when is an expression, so a new LogoType without a branch fails to compile.
 */
fun toDisplayTypeCode(logoType: SectionGroup.LogoType): ClusterType {
    return when (logoType) {
        SectionGroup.LogoType.Plain -> ClusterType.Default
        SectionGroup.LogoType.ImageBorder -> ClusterType.BrandPlus
        SectionGroup.LogoType.DoubleBorder -> ClusterType.Magazine
        SectionGroup.LogoType.Shadow -> ClusterType.OnlineBlog
    }
}

/**
 * Appends one EmptyItem as a separator; otherwise returns the list unchanged.
 */
fun List<FeedItem>.withSeparator(shouldSeparate: Boolean) =
    if (shouldSeparate) this + FeedItem.EmptyItem else this
