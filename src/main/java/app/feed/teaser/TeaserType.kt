package app.feed.teaser

/**
 * The kind of teaser, from the API's type name: "teaser" is Regular, "newsTickerTeaser" NewsTicker,
 * "highlightedTeaser" Large (drawn on the highlight background).
 */
enum class TeaserType {
    Unknown,
    Regular,
    NewsTicker,
    Large
}
