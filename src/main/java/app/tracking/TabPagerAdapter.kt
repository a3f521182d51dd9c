/*
 * Pages one fragment per configured tab; each page's fragment comes from the FragmentProvider
 * using that tab's target, and the page position indexes the tab list directly.
 */
package app.tracking

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.config2.Tab
import pg.FragmentProvider

class TabPagerAdapter(
    private val fragmentFactory: FragmentProvider,
    fragment: Fragment,
    private val tabs: List<Tab>,
) :
    FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int = tabs.size

    override fun createFragment(position: Int): Fragment =
        fragmentFactory.createFragment(tabs[position].target)
}
