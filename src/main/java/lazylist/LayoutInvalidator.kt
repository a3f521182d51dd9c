/*
 * Invalidates the passed layout, ignores the item, and always returns 0.
 */
package lazylist

internal object LayoutInvalidator : (LazyLayout, LazyListItemBase) -> Int {
        override fun invoke(layout: LazyLayout, item: LazyListItemBase) : Int {
            layout.invalidate()
            return 0
        }
    }
