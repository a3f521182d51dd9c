package ads;

public class BitFlags {

    /**
     * Bit flags field storage.
     */
    public int flags;

    /**
     * Check whether the flag is set.
     */
    public final boolean hasFlag(int flag) {
        // True only when every bit in flag is set, so a flag of 0 always returns true.
        return (flags & flag) == flag;
    }
}
