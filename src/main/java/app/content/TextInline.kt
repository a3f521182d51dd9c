/*
 * Pairs a text run with the Blocks that mark it; a TextInline is itself a Block.
 */
package app.content

data class TextInline(
    val text: String,
    val marks: List<Block>
) : Block
