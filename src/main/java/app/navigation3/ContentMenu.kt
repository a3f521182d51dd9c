/*
 * Immutable holder for the navigation elements that make up a menu.
 */
package app.navigation3

import app.config2.NavigationElement

data class ContentMenu(val elements: List<NavigationElement>)
