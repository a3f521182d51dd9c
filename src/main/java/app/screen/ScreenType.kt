/*
 * Enumerates the screen kinds; Login is written in mixed case and must be referenced as spelled.
 */
package app.screen

enum class ScreenType() {
    WELCOME, CURRENT, PUSH,
    RECOMMENDATION, BOOKMARK,Login,
    GENERAL
}
