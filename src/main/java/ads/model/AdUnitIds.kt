/*
 * Ad unit identifiers per platform; either one may be null.
 */
package ads.model

data class AdUnitIds(
    val android: String?,
    val ios: String?
)
