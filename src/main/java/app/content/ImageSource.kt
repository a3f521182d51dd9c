/*
 * Image link with pixel size; aspect ratio is 1 when height is zero.
 */
package app.content

data class ImageSource(
    val href: String,
    val width: Int,
    val height: Int
) {
    fun aspectRatio(): Float {
        return if (height != 0) {
            // For example, 1920 by 1080 gives about 1.78.
            width.toFloat() / height
        } else 1f
    }
}
