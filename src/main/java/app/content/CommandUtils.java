/*
 * Names action codes and closes a fixed nest of Compose groups.
 */
package app.content;

import androidx.compose.runtime.Composer;

public final class CommandUtils {
    /**
     * Codes other than 1 or 2 yield the text "null", not a null reference.
     */
    public static String actionName(int i) {
        if (i == 1) {
            return "NoAction";
        }
        if (i == 2) {
            return "Login";
        }
        return "null";
    }

    /**
     * Closes innermost first, so the five groups must have been opened in mirror order to keep the
     * Composer balanced.
     */
    public static void endGroups(Composer composer) {
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        composer.endNode();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
    }
}
