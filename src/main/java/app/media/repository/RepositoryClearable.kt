package app.media.repository

/** A store of media items that the session empties when playback is reset. */
interface RepositoryClearable {
    fun clear()
}
