/*
 * Click event that carries the button's label and whether the gallery expands or collapses.
 */
package app.gallery

sealed class ButtonClickEvent() {
    abstract val buttonName: String
    data class Expanded(override val buttonName: String) : ButtonClickEvent()
    data class Collapsed(override val buttonName: String) : ButtonClickEvent()
}
