/*
 * Vendor record whose id and purpose list may be null.
 */
package app.consent4

data class Vendor(
    val id: String?,
    val name: String,
    val purposes: List<String>?,
)
