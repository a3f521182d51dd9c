/*
 * Layout sizes a teaser can take, from XLarge down to XSmall, plus Unknown.
 */
package app.feed.teaser

enum class TeaserSize {
    XLarge,
    Large,
    Medium,
    MediumCentered,
    Small,
    XSmall,
    Unknown
}
