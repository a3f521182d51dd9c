package app.content2

import api.fallback.FallbackProvider
import app.content.Block

/**
 * Abstract container that is itself a FallbackProvider and holds child providers in content.
 * A subclass builds its Block in toBlock or in createFallback.
 */
abstract class ContentContainer(open val content: List<FallbackProvider?>) : FallbackProvider {
    abstract val type: String

    open fun toBlock(): Block = createFallback()

    override fun createFallback(): Block = toBlock()
}
