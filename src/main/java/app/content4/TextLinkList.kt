/*
 * Lists text links with an optional title and an optional footer link.
 */
package app.content4

import app.content.Block
import app.content.TextLink

data class TextLinkList(
    val title: String?,
    val textLinks: List<TextLink>,
    val footerLink: TextLink?
) : Block
