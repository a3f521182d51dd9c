package app.state

/** Set while the app itself switches the bottom tab, so the switch is not taken for a user's tap. */
object NavigationState {
    @JvmStatic
    var isProgrammaticTabSelectionInProgress = false
}
