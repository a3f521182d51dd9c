/*
 * Vendor record: only name is required, while id and purposes may be null.
 */
package de.fenvatec.oneapp.news.embed.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiVendor(
    val id: String?,
    val name: String,
    val purposes: List<String>?
)
