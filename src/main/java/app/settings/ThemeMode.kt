/*
 * Theme modes, each carrying a lowercase serialized name; the companion is empty.
 */
package app.settings

enum class ThemeMode(val serializedName: String) {
    SYSTEM("system"),
    LIGHT("light"),
    DARK("dark");

    companion object
}
