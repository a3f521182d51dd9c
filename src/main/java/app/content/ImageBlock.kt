/*
 * Fallback image blocks in two variants sharing the same three nullable fields; data class
 * equality means an Image never equals a LeadImage with identical fields.
 */
package app.content

sealed class ImageBlock(
    open val source: ImageSource?,
    open val caption: TextBlock?,
    open val copyrightNotice: String?
): Fallback {
    data class Image(
        override val source: ImageSource?,
        override val caption: TextBlock?,
        override val copyrightNotice: String?
    ): ImageBlock(source, caption, copyrightNotice)

    data class LeadImage(
        override val source: ImageSource?,
        override val caption: TextBlock?,
        override val copyrightNotice: String?
    ): ImageBlock(source, caption, copyrightNotice)
}
