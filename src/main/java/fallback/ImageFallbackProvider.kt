package fallback

import api.fallback.FallbackProvider
import app.content.Block
import app.content.ImageBlock

/**
 * An API image that maps to the ImageBlock shown in its place; in an article's header or body
 * list it stands there as that block.
 */
interface ImageFallbackProvider : FallbackProvider {
    fun toImageBlock(): ImageBlock

    override fun createFallback(): Block = toImageBlock()
}
