/*
 * Holds the use case that RemoveAllReadCoroutine calls to remove read articles, and reports dialog
 * outcomes to tracking.
 */
package app.news.readarticles

import androidx.lifecycle.ViewModel
import app.events2.DialogActionEvent
import app.events2.UiAction
import articles.RemoveReadArticlesUseCase
import tracking.TrackingModule

class DeleteAllReadArticlesViewModel constructor(
    val removeReadArticlesUseCase: RemoveReadArticlesUseCase,
    private val trackingModule: TrackingModule,
) : ViewModel() {
    /**
     * Wraps the dialog headline and the chosen outcome into one DialogActionEvent and sends it to
     * tracking.
     */
    fun trackEvent(dialogName: String, dialogOutcome: UiAction.DialogChoice) {
        trackingModule.track(
            DialogActionEvent(
                dialogHeadline = dialogName,
                outcome = dialogOutcome
            )
        )
    }
}
