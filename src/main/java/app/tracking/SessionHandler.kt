package app.tracking

/**
 * Tells the tracking which source the current session came from.
 */
interface SessionHandler {
    /** Marks the running session as opened from a push message. */
    fun resetSession()

    // Push handling names the same step onPushOpened.
    fun onPushOpened() = resetSession()
}
