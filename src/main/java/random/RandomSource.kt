/*
 * Defines an int-producing source; DEFAULT forwards each draw to PLATFORM, which the platform
 * support supplies once when the companion initialises.
 */
package random

import java.io.Serializable
import platform.PlatformSupport

public abstract class RandomSource {
    public abstract fun nextInt2(): Int

    public companion object {

        public val DEFAULT: DefaultRandom = DefaultRandom()

        val PLATFORM: RandomSource = PlatformSupport.instance.defaultRandom()

        class DefaultRandom : RandomSource(), Serializable {
            override fun nextInt2(): Int = PLATFORM.nextInt2()
        }
    }
}
