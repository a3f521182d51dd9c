/*
 * A Block that holds only a type string, compared by value.
 */
package app.content

data class ContentFallback(val type: String): Block
