/*
 * Sealed Block subtype whose implementations must all sit in this package and module.
 */
package app.content

sealed interface Fallback: Block
