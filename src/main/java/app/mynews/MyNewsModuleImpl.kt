package app.mynews

import app.config2.Tab
import app.config4.ConfigHolder
import app.intent.NavigationAction

/** The "my news" area (my brand tab): its pages, set up by AppServices.myNewsConfig. */
object MyNewsModuleImpl {

    /** Tab title to the action that opens its page, in display order. */
    data class Config(val tabs: Map<String, NavigationAction>) {
        /** The tabs as MyBrandModule takes them. */
        val tabsConfig: ConfigHolder.TabsConfig
            get() = ConfigHolder.TabsConfig(tabs.map { (name, target) -> Tab(name, target) })
    }
}
