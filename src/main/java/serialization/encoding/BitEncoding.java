package serialization.encoding;

public final class BitEncoding {

    static {
        String property = null;
        try {
            property = System.getProperty("kotlin.jvm.serialization.use8to7");
        } catch (SecurityException unused) {
        }
        "true".equals(property);
    }

    public static byte[] decode(String[] strings) {
        // An empty array skips marker detection and produces an empty result.
        if (strings.length > 0 && !strings[0].isEmpty()) {
            char marker = strings[0].charAt(0);
            if (marker == '\0') {
                // Plain 8-bit data: every char holds one byte.
                String[] data = stripMarker(strings);
                int total = 0;
                for (String s : data) {
                    total += s.length();
                }
                byte[] bytes = new byte[total];
                int pos = 0;
                for (String s : data) {
                    for (int index = 0; index < s.length(); index++) {
                        bytes[pos++] = (byte) s.charAt(index);
                    }
                }
                return bytes;
            }
            if (marker == '\uffff') {
                strings = stripMarker(strings);
            }
        }
        int total = 0;
        for (String s : strings) {
            total += s.length();
        }
        byte[] bytes = new byte[total];
        int pos = 0;
        for (String s : strings) {
            for (int index = 0; index < s.length(); index++) {
                bytes[pos++] = (byte) s.charAt(index);
            }
        }
        for (int index = 0; index < total; index++) {
            // (b + 127) & 0x7f equals b - 1 modulo 128. For example, char 1 becomes 0 and char 0
            // becomes 127.
            bytes[index] = (byte) ((bytes[index] + 127) & 0x7f);
        }
        // Every input byte carries 7 bits; repack them into 8-bit bytes.
        int resultLength = total * 7 / 8;
        byte[] result = new byte[resultLength];
        int byteIndex = 0;
        int bitShift = 0;
        for (int index = 0; index < resultLength; index++) {
            int low = (bytes[byteIndex] & 0xff) >>> bitShift;
            byteIndex++;
            byte next = bytes[byteIndex];
            int nextShift = bitShift + 1;
            // Each output byte takes the top 7 - bitShift bits of the current char plus the low
            // bitShift + 1 bits of the next one. At bitShift 0 that is all 7 bits of char 0 plus 1
            // bit of char 1.
            result[index] = (byte) (low + ((next & ((1 << nextShift) - 1)) << (7 - bitShift)));
            // At shift 6 all 7 bits of the next char were used, so that char is skipped and the
            // cycle restarts at shift 0.
            if (bitShift == 6) {
                byteIndex++;
                bitShift = 0;
            } else {
                bitShift = nextShift;
            }
        }
        return result;
    }

    /**
     * Returns a shallow copy with the first string's leading char removed, leaving the caller's
     * array untouched. The first string must be non-empty, which decode checks before calling.
     */
    public static String[] stripMarker(String[] strings) {
        String[] copy = (String[]) strings.clone();
        copy[0] = copy[0].substring(1);
        return copy;
    }
}
