/*
 * Defines the app's bottom tabs as fixed TabGraph values, each built from a title string, an icon
 * drawable, a navigation action and an id resource.
 */
package app.navigation

import app.config2.TabGraph
import app.intent.Back
import app.intent.Logout
import app.intent.Purchase2
import app.intent.Rate
import app.intent.Search
import de.schwabo.newsapp.R

object TabConfig {

    /**
     * In NavigationFragmentFactory, Purchase2 maps to HomepageFragment and Back to
     * ContentMenuFragment, while Search and Rate fall to TextFragment.
     */
    val homeTab = TabGraph(
        R.string.config_tab_home,
        R.drawable.ic_tab_home,
        Purchase2,
        R.id.homepage_fragment
    )

    val liveTab = TabGraph(
        R.string.config_tab_live,
        R.drawable.ic_tab_news,
        Search,
        R.id.live_fragment
    )

    val brandPlusTab = TabGraph(
        R.string.config_tab_brand_plus,
        R.drawable.ic_tab_brand_plus,
        Logout,
        R.id.brand_plus_fragment
    )

    val myBrandTab = TabGraph(
        R.string.config_tab_my_brand,
        R.drawable.ic_tab_my_brand,
        Rate,
        R.id.my_area_fragment
    )

    val contentTab = TabGraph(
        R.string.config_tab_content,
        R.drawable.ic_tab_content,
        Back,
        R.id.content_menu_fragment
    )
}
