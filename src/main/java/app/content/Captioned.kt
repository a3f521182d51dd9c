/*
 * Contract for anything that exposes a caption of type SavedArticleInfo.
 */
package app.content

interface Captioned {
    val caption: SavedArticleInfo
}
