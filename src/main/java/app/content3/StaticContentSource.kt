package app.content3

/**
 * Wraps a StaticContentRepository supplied by the caller.
 */
class StaticContentSource constructor(
    private val staticContentRepository: StaticContentRepository
) {
    suspend operator fun invoke() = staticContentRepository.fetchItems()
}
