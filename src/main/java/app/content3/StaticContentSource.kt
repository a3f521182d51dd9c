/*
 * Callable wrapper that returns whatever its repository's fetchItems produces.
 */
package app.content3

import app.content.Block

class StaticContentSource constructor(
    private val staticContentRepository: StaticContentRepository
) {
    suspend operator fun invoke() = staticContentRepository.fetchItems()
}
