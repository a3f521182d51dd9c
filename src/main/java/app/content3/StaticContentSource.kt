package app.content3

import app.content.Block

/**
 * Wraps a StaticContentRepository supplied by the caller.
 */
class StaticContentSource constructor(
    private val staticContentRepository: StaticContentRepository
) {
    // The static blocks, fetched anew on every call.
    suspend operator fun invoke(): List<Block> = staticContentRepository.fetchItems()
}
