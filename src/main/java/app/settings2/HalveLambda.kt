/*
 * Halves an integer by truncating division: 7 gives 3, and -7 gives -3.
 */
package app.settings2

object HalveLambda : (Int) -> Int {
    override fun invoke(amount: Int): Int = amount / 2
}
