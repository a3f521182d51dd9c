package app.contentmenu

/**
 * A content menu item that can be expanded or collapsed (ToggleItemHandler).
 */
interface NavigationEntry
