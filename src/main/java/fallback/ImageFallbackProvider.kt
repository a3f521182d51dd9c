package fallback

import app.content.ImageBlock

/**
 * An API image that maps to the ImageBlock shown in its place.
 */
interface ImageFallbackProvider {
    fun toImageBlock(): ImageBlock
}
