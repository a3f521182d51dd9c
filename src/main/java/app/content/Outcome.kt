/*
 * Sealed result type, unwrapped by valueOrNull into data or null.
 */
package app.content

sealed interface Outcome<out T>
