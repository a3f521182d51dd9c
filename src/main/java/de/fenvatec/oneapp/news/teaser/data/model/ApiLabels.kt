/*
 * Groups a teaser's content labels, optional structure label and combined labels for Moshi.
 */
package de.fenvatec.oneapp.news.teaser.data.model

import com.squareup.moshi.JsonClass
import label.ApiLabel

@JsonClass(generateAdapter = true)
data class ApiLabels(
    val content: List<ApiLabel>,
    val structure: ApiLabel?,
    val combined: List<ApiLabel>
)
