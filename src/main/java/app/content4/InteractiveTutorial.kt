/*
 * Wraps child blocks together with a header string as a content group.
 */
package app.content4

import app.content.Block

data class InteractiveTutorial(
    val header: String,
    override val content: List<Block>
) : ContentGroup(content)
