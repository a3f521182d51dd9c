package app.content

/**
 * A Block that keeps a phone number as a raw String, with no format check.
 */
data class TextPhone(
  val number: String
) : Block
