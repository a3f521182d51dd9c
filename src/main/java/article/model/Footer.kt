package article.model

import app.content.Block
import app.content.TextLink

/**
 * Both fields are nullable and may be absent independently of each other.
 */
data class Footer(
    val copyrightNotice: String?,
    val copyrightInformation: TextLink?
) : Block
