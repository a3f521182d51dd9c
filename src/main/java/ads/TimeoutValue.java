/*
 * Holds a timeout that the constructor always sets to Long.MIN_VALUE + 1, so every instance equals
 * every other and hashCode returns one constant computed only from fixed numbers.
 */
package ads;

import hashing.HashHelper;

public final class TimeoutValue {
    public final long timeoutNanos;

    @Override  // java.lang.Object
    public final boolean equals(Object obj) {
        return this == obj || ((obj instanceof TimeoutValue) && this.timeoutNanos == -9223372036854775807L);
    }

    @Override  // java.lang.Object
    public final int hashCode() {
        int i = (int) -9223372034707292159L;
        int partial = HashHelper.mixFloat(-3.4028235E38F, ((i * 31 + i) * 31 + i) * 31, 31);
        return Float.floatToIntBits(-3.4028235E38F) + partial;
    }

    public TimeoutValue() {
        this.timeoutNanos = -9223372036854775807L;
    }
}
