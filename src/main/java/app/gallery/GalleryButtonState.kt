/*
 * Gallery toggle states: GalleryButton hides itself on HIDE and, for each other state, chooses a
 * label and icon.
 */
package app.gallery

enum class GalleryButtonState {
    HIDE,
    SHOW,
    SHOW_MORE,
    COLLAPSE
}
