package savedarticles

/**
 * Defines the type of teaser that an article is based on.
 */
enum class TeaserType {
    Teaser,
    NewsTickerTeaser,
    HighlightedTeaser,
    Unknown;

    /**
     * The empty companion lets extension members be called as TeaserType.name().
     */
    companion object
}
