/*
 * Holds the ItemSource for read articles as a public read-only property.
 */
package articles

import app.bookmarks.ItemSource

class ReadArticlesDeps(
    readArticlesRepository: ItemSource
) {
    val readArticlesRepository = readArticlesRepository
}
