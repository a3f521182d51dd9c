package app.content

/**
 * Wraps a throwable as both a State and an Outcome of Any?.
 */
internal data class Failure(val throwable: Throwable) : State<Any?>, Outcome<Any?>
