/*
 * Content block pairing a title with an article reference.
 */
package app.consent4

import app.content.ArticleReference
import app.content.Block

data class TrustedWebEmbed(val title: String, val reference: ArticleReference) : Block
