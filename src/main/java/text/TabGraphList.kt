package text

import app.config2.TabGraph

/** The bottom tabs, in the order they are shown. */
data class TabGraphList(val tabs: List<TabGraph>)
