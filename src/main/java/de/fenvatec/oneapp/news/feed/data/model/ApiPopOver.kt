package de.fenvatec.oneapp.news.feed.data.model

import com.squareup.moshi.JsonClass

/**
 * API representation of [PopOver]
 */
@JsonClass(generateAdapter = true)
internal data class ApiPopOver(
    val headline: String,
    val text: String
)
