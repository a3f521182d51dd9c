/*
 * Sealed consent state whose ConsentFlags subclass holds three Booleans and compares by identity.
 */
package app.events2

sealed class ConsentState {

    class ConsentFlags(
        val flag1: Boolean,
        val flag2: Boolean,
        val flag3: Boolean
    ) : ConsentState()
}
