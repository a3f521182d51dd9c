package platform

import random.RandomSource
import random2.ThreadLocalRandomProvider

// Chooses the platform's random source: the calling thread's ThreadLocalRandom.
class PlatformSupport {
    fun defaultRandom(): RandomSource = ThreadLocalRandomProvider()

    companion object {
        val instance = PlatformSupport()
    }
}
