/*
 * Bundles the fixed tracking entries for the consent layer, bookmarks and read articles.
 */
package app.config2

import app.content.Tracking

data class StaticTracking(
        val consentLayer: Tracking,
        val bookmarks: Tracking,
        val readArticles: Tracking,
)
