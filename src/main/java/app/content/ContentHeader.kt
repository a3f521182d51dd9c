/*
 * A Block holding just a title string, compared by value.
 */
package app.content

data class ContentHeader(val title: String): Block
