package selection

import provider.Providers

/**
 * The default comes from SelectionStyleProvider, so it is null.
 */
@Suppress("PrivatePropertyName")
internal val DefaultSelectionStyles = Providers.provide(SelectionStyleProvider)

/**
 * Check whether the given [Selectable] is selected for a specific [selectionId].
 */
internal fun Selectable?.isSelected(selectionId: Long): Boolean {
    // A null receiver or a null selections map counts as not selected.
    return this?.selections()?.containsKey(selectionId) ?: false
}
