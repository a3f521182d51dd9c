/*
 * Puts a list's string form between a prefix and a suffix; a null becomes "null".
 */
package text;

import java.util.List;

public final class ListJoiner {
    public static String join(String str, List list, String str1) {
        return str + list + str1;
    }
}
