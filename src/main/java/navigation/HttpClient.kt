package navigation

import android.content.Intent
import android.net.Uri
import app.intent.NavigationAction

/**
 * The app's navigation service: maps outside intents and URIs onto NavigationActions and offers
 * each action and back press to the registered NavigationHandlers.
 */
interface HttpClient {
    fun routes(): List<Route>
    fun handleIntent(intent: Intent): Boolean
    fun handleBack(): Boolean
    fun navigate(destination: NavigationAction?): Boolean
    fun register(handler: NavigationHandler)
    fun unregister(handler: NavigationHandler)
    fun resolve(uri: Uri): NavigationAction?
}
