/*
 * Names the four vendors that ConsentManager.acceptVendor accepts individually.
 */
package consent2

enum class Vendor {
    FIREBASE,
    ADJUST,
    AGOF,
    IVW
}
