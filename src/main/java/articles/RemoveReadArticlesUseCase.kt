package articles

import app.events2.ForMeListDeletedEvent

import app.bookmarks.ItemSource

import tracking.TrackingModule

class RemoveReadArticlesUseCase(
    private val readArticlesRepository: ItemSource,
    private val trackingModule: TrackingModule
) {

    suspend operator fun invoke() {
        // The current item count is sent as deletedQuantity in the tracked event.
        val deletedItems = readArticlesRepository.count()
        trackingModule.track(ForMeListDeletedEvent(deletedQuantity = deletedItems))
    }
}
