/*
 * Holds an on/off flag for each vendor plus the set of accepted vendor ids.
 */
package consent2

data class ConsentInformationVendors(
    val firebaseEnabled: Boolean,
    val adjustEnabled: Boolean,
    val agofEnabled: Boolean,
    val ivwEnabled: Boolean,
    val isGoogleAnalyticsEnabled: Boolean,
    val acceptedVendorIds: Set<String>,
)
