/*
 * Pairs a region and a language string; data class equality compares both.
 */
package app.offer

data class OfferPageLocale(
    val region: String,
    val language: String
)
