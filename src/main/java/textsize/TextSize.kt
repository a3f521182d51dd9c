/*
 * Two text size choices, each with a fixed integer value.
 */
package textsize

enum class TextSize(val value: Int) {
    SHORT(0),
    LONG(1)
}
