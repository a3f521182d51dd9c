package random

import java.util.Random

// One Random per thread, made on the thread's first get().
class RandomStorage : ThreadLocal<Random>() {
    override fun initialValue(): Random = Random()
}
