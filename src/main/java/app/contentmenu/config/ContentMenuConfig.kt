package app.contentmenu.config

/**
 * Settings of the content menu feature; [options] tells ContentMenuViewModel whether to show the header.
 */
class ContentMenuConfig(val options: Boolean)
