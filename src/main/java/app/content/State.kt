/*
 * Sealed stream state that aggregateToInclusiveState folds into InclusiveState snapshots.
 */
package app.content

sealed interface State<out T>
