/*
 * Wraps child blocks as a breaking-news content group, with no other fields.
 */
package app.content4

import app.content.Block

data class BreakingNewsGroup(override val content: List<Block>) : ContentGroup(content)
