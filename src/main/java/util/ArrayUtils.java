package util;

/** Array look-ups of the tracking SDK. */
public final class ArrayUtils {
    private ArrayUtils() {
    }

    public static boolean contains(int[] values, int value) {
        for (int v : values) {
            if (v == value) {
                return true;
            }
        }
        return false;
    }
}
