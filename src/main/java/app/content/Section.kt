/*
 * Block grouping text blocks into either a header or a body part.
 */
package app.content

sealed class Section : Block {
    data class Header(val content: List<TextBlock>): Section()

    data class Body(val content: List<TextBlock>): Section()
}
