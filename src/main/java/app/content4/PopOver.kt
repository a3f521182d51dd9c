/*
 * Pairs a headline with body text; both are required, non-null strings.
 */
package app.content4

data class PopOver(
    val headline: String,
    val text: String
)
