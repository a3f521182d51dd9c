/*
 * Block carrying a publication timestamp as a java.util.Date.
 */
package article.model

import app.content.Block
import java.util.Date

data class PublicationDateTime(
    val date: Date
) : Block
