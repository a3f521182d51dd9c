/*
 * Routes nextInt2 through whichever java.util.Random the subclass returns from getRandom.
 */
package random

import java.util.Random

abstract class AbstractRandom : RandomSource() {
    final override fun nextInt2(): Int = getRandom().nextInt()

    abstract fun getRandom(): Random
}
