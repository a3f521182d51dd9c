package app.navigation

import android.content.Intent
import app.intent.NavigationAction

/** Builds the outside intent that carries out an action, or null when it has none. */
interface JsonParser {
    fun intentFor(target: NavigationAction): Intent?
}
