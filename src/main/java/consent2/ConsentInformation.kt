/*
 * Groups a consent record's uuid, accepted purpose ids and vendor flags.
 */
package consent2

data class ConsentInformation(
    val uuid: String,
    val purposeIds: List<String>,
    val vendors: ConsentInformationVendors,
)
