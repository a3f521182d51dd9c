/*
 * Three theme options: follow the system, or force light or dark.
 */
package app.settings

enum class ThemeChoice {
    SYSTEM,
    LIGHT,
    DARK
}
