package content

import app.content.Block

/**
 * A heading line of an article: kicker, headline or subheading, each with its text.
 */
sealed class HeadingBlock(open val text: String) : Block {
    data class Kicker(override val text: String) : HeadingBlock(text)
    data class Headline(override val text: String) : HeadingBlock(text)
    data class Subheading(override val text: String) : HeadingBlock(text)
}
