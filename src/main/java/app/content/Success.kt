/*
 * Wraps a data value as both a State and an Outcome; out T lets Success<Child> stand where
 * Success<Parent> is expected.
 */
package app.content

internal data class Success<out T>(val data: T) : State<T>, Outcome<T>
