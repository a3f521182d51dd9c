/*
 * Enumerates the article kinds used in teaser labels, including UNKNOWN.
 */
package app.feed.teaser

enum class ArticleType {
    BRAND_PLUS,
    COMMENTARY,
    EXCLUSIVE,
    LIVE,
    OPINION,
    MAGAZINE,
    ONLINE_BLOG,
    IMAGE_GALLERY,
    VIDEO,
    UNKNOWN
}
