/*
 * Supplies the random source as the calling thread's own ThreadLocalRandom instance.
 */
package random2

import random.AbstractRandom
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomProvider : AbstractRandom() {
    override fun getRandom(): Random = ThreadLocalRandom.current()
}
