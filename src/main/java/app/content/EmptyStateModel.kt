/*
 * Holds the title, description and an optional Int icon for an empty-state view.
 */
package app.content

data class EmptyStateModel(
    val titleText: String,
    val descriptionText: String,
    val icon: Int?,
)
