/*
 * Holds a link's display text, the article it points to, and optional tracking.
 */
package app.content

data class TextLink(
  val text: String,
  val reference: ArticleReference,
  val tracking: Tracking?
)
