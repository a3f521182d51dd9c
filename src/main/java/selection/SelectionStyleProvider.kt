/*
 * Provider function that always returns null, and DefaultSelectionStyles is provided from it.
 */
package selection

internal object SelectionStyleProvider : () -> Any? {
    override fun invoke(): Any? = null
}
