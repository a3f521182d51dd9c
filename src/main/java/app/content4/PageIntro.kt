/*
 * Holds a page intro whose title, description and pop-over may each be null.
 */
package app.content4

import app.content.Block

data class PageIntro(
    val title: String?,
    val description: String?,
    val popOver: PopOver?
) : Block
