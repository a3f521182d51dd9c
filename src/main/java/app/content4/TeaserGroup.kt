/*
 * Groups child blocks with no other fields, so equality depends only on content.
 */
package app.content4

import app.content.Block

data class TeaserGroup(override val content: List<Block>) : ContentGroup(content)
