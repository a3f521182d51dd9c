/*
 * Stored image location with a width and a height; all three values are required and non-null.
 */
package de.fenvatec.oneapp.news.savedarticles.impl.data.source.impl.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DbImageSource(
    val href: String,
    val width: Int,
    val height: Int,
)
