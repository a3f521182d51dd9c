/*
 * Regex accepting only ASCII letters, digits, '.', ':', '/', '-', or an empty string.
 */
package app.config5

object SafeCharsPatterns {
    val allowedCharsPattern = Regex("^[a-zA-Z.:/0-9-]*$")
}
