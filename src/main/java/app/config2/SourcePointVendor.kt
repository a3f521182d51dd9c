/*
 * Pairs a vendor id with a restart-required flag.
 */
package app.config2

data class SourcePointVendor(val id: String, val restartRequired: Boolean)
