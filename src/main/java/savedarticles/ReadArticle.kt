package savedarticles

import de.fenvatec.oneapp.news.savedarticles.impl.data.source.impl.model.DbImage
import de.fenvatec.oneapp.news.savedarticles.impl.data.source.impl.model.DbReference
import de.fenvatec.oneapp.news.savedarticles.impl.data.source.impl.model.DbTracking

/**
 * Same fields as DbBookmark. Reference and headline are required; the other display fields may be
 * null.
 */
data class DbReadArticle(
    val id: String,
    val addedAt: Long,
    val reference: DbReference,
    val byline: String?,
    val headline: String,
    val kicker: String?,
    val image: DbImage?,
    val tracking: DbTracking?,
)
