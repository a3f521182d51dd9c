package repository

/**
 * Keeps the push registration in step with the server; [ensureActive] starts it if not running.
 */
interface PushRegistrationHandler {
    fun ensureActive()
}
