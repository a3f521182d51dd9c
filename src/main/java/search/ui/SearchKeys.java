/*
 * Names key code 1 as LAST_SEARCH; other codes give the text "null".
 */
package search.ui;

public final class SearchKeys {
    public static String keyName(int i) {
        if (i == 1) {
            return "LAST_SEARCH";
        }
        return "null";
    }
}
