/*
 * Contract for deriving an optional TeaserLabel from an article type and collapsed flag.
 */
package permissions

import app.feed.teaser.ArticleType
import app.feed.teaser.TeaserLabel

interface ConsentFactory {
    fun create(type: ArticleType, isCollapsed: Boolean): TeaserLabel?
}
