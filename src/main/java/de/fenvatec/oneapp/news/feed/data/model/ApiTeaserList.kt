package de.fenvatec.oneapp.news.feed.data.model

import com.squareup.moshi.JsonClass
import de.fenvatec.oneapp.news.teaser.data.model.ApiTeaser

/**
 * Wrapper for a list of teasers.
 */
@JsonClass(generateAdapter = true)
internal data class ApiTeaserList(
    val content: List<ApiTeaser>
)
