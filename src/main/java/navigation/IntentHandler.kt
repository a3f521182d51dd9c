package navigation

import android.content.Intent
import app.content.ArticleReference

/** Maps an intent from outside the app onto the article it opens. */
interface IntentHandler {
    fun handleIntent(intent: Intent): HandleResult

    sealed class HandleResult {
        data class Handled(val action: ArticleReference) : HandleResult()
        object Unhandled : HandleResult()
    }
}
