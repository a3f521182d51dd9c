/*
 * Titles each tab with the name at the same position in the view model's brandTabs list, read on
 * every call; a position past the list's end throws.
 */
package de.fenvatec.oneapp.oneapp.mybrand.ui

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/** Names each my-brand tab after its configured page. */
class MyBrandTabTitles(private val fragment: MyBrandFragmentImpl) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = fragment.viewModel.brandTabs[position].name
    }
}
