/*
 * Holds the BookmarkRepository for saved articles as a public read-only property.
 */
package articles

import app.bookmarks.BookmarkRepository

class SavedArticlesDeps(
    savedArticlesRepository: BookmarkRepository
) {
    val savedArticlesRepository = savedArticlesRepository
}
