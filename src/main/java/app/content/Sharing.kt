/*
 * Holds the subject, body and web URL to pass on when sharing.
 */
package app.content

data class Sharing(
    val subject: String,
    val body: String,
    val webUrl: String,
)
