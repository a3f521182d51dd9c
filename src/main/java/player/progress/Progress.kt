/*
 * Immutable playback position and length in milliseconds, with a completion fraction clamped to
 * 0..1. Equality and hashing use both fields.
 */
package player.progress

class Progress(val positionInMs: Long, val lengthInMs: Long) {

    /**
     * A length below 1 is treated as 1, so there is no division by zero. For example, 1500 of 3000
     * gives 0.5, and 500 of 0 gives 500, which is clamped to 1.
     */
    val fraction = (positionInMs.toFloat() / lengthInMs.coerceAtLeast(1)).coerceIn(0f, 1f)

    override fun toString(): String {
        return "Progress(currentPositionInMs=$positionInMs, lengthInMs=$lengthInMs)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Progress) return false

        if (positionInMs != other.positionInMs) return false
        if (lengthInMs != other.lengthInMs) return false

        return true
    }

    override fun hashCode(): Int {
        var result = positionInMs.hashCode()
        result = 31 * result + lengthInMs.hashCode()
        return result
    }
}
