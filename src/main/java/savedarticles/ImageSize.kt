/*
 * Enumerates image size variants from XLarge down to XSmall, plus Unknown.
 */
package savedarticles

enum class ImageSize {
    XLarge,
    Large,
    Medium,
    MediumCentered,
    Small,
    XSmall,
    Unknown;

    companion object
}
