/*
 * Bundles SourcePoint account settings with one vendor entry each for five vendors.
 */
package app.config2

data class SourcePoint(
    val privacyManagerId: String,
    val accountId: Int,
    val propertyName: String,
    val vendors: SourcePointVendors,
) {
    companion object {
        /**
         * DEFAULT sets every text field empty and accountId to zero, and marks no vendor as
         * requiring a restart.
         */
        val DEFAULT = SourcePoint(
            privacyManagerId = "",
            accountId = 0,
            propertyName = "",
            vendors = SourcePointVendors(
                firebase = SourcePointVendor("", false),
                adjust = SourcePointVendor("", false),
                googleAnalytics = SourcePointVendor("", false),
                agof = SourcePointVendor("", false),
                ivw = SourcePointVendor("", false),
            )
        )
    }
}
