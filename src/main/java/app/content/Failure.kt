package app.content

/**
 * Wraps a throwable as both a State and an Outcome of any type.
 */
internal data class Failure(val throwable: Throwable) : State<Nothing>, Outcome<Nothing>
