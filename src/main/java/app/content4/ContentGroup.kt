/*
 * Abstract base for blocks that hold a list of child blocks.
 */
package app.content4

import app.content.Block

abstract class ContentGroup(open val content: List<Block>) : Block
