/*
 * Holds a flat list of teasers as a block, outside the ContentGroup hierarchy.
 */
package app.content4

import app.content.Block
import app.feed.teaser.Teaser

data class TeaserList(val content: List<Teaser>) : Block
