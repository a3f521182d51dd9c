/*
 * Holds the consent vendors and derives the IDs of those needing a restart.
 */
package app.config2

data class SourcePointVendors(
        val firebase: SourcePointVendor?,
        val adjust: SourcePointVendor,
        val googleAnalytics: SourcePointVendor?,
        val agof: SourcePointVendor?,
        val ivw: SourcePointVendor?,
) {
    /**
     * Null vendors are dropped first and order follows the constructor, so if only adjust is
     * flagged the list is just its ID.
     */
    val enabledVendorIds: List<String> = listOfNotNull(firebase, adjust, googleAnalytics, agof, ivw)
            .filter { it.restartRequired }
            .map { it.id }
}
