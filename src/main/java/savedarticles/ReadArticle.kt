package savedarticles

import androidx.room.Entity
import androidx.room.PrimaryKey
import de.fenvatec.oneapp.news.savedarticles.impl.data.source.impl.model.DbImage
import de.fenvatec.oneapp.news.savedarticles.impl.data.source.impl.model.DbReference
import de.fenvatec.oneapp.news.savedarticles.impl.data.source.impl.model.DbTracking

/**
 * Same fields as Bookmark. Reference and headline are required; the other display fields may be
 * null.
 */
@Entity(tableName = "read_articles")
data class ReadArticle(
    @PrimaryKey val id: String,
    val addedAt: Long,
    val reference: DbReference,
    val byline: String?,
    val headline: String,
    val kicker: String?,
    val image: DbImage?,
    val tracking: DbTracking?,
)
