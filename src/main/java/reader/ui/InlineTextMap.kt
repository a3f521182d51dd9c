/*
 * Maps each inline text to the character range it covers when the texts are joined in order.
 */
package reader.ui

import app.content.TextInline

class InlineTextMap(
    val inlineTexts: List<TextInline>,
    val listener: (TextInline) -> Unit
) {
    /**
     * For example, "ab" then "cde" gives 0..1 and 2..4. An empty text gets an empty range, and
     * every empty range is equal, so a later empty text replaces an earlier one.
     */
    val textByOffset by lazy {
        var offset = 0
        mutableMapOf<IntRange, TextInline>().apply {
            inlineTexts.forEach { textInline ->
                val textRangeEnd = offset + textInline.text.length - 1
                val range = offset..textRangeEnd

                put(range, textInline)

                offset += textInline.text.length
            }
        }
    }
}
