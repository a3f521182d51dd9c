/*
 * Holds a version constant and a default TabGraphList of five TabConfig tabs, kept in the order
 * listed.
 */
package app.config

import app.navigation.TabConfig
import text.TabGraphList

object Config {
    const val version = 1

    object Defaults {
        val defaults: TabGraphList = TabGraphList(
            listOf(
                TabConfig.homeTab,
                TabConfig.liveTab,
                TabConfig.brandPlusTab,
                TabConfig.myBrandTab,
                TabConfig.contentTab)
        )
    }
}
