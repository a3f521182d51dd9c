package app.content

/**
 * A Block with no data; every use shares this one instance.
 */
object TextNone : Block
