/*
 * Declares a suspending source of the content blocks the app displays.
 */
package app.content3

import app.content.Block

interface StaticContentRepository {
    suspend fun fetchItems(): List<Block>
}
