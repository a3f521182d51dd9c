/*
 * Wraps an m_2, reporting its index, b() as size and a() as offset.
 */
package lazylist

import e0.m_2

internal class LazyListItemInfo(private val lazyListItem: m_2) : LazyListItemBase() {

    override fun index(): Int = lazyListItem.index
    override fun size(): Int = lazyListItem.b()
    override fun offset(): Int = lazyListItem.a()

}
