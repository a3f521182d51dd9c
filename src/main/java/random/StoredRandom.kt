/*
 * Draws ints from whatever Random its RandomStorage returns on each getRandom call.
 */
package random

import java.util.Random

public class StoredRandom : AbstractRandom() {
    val implStorage: RandomStorage = RandomStorage()

    final override fun getRandom(): Random = implStorage.get()
}
