package de.fenvatec.oneapp.news.savedarticles.impl.data.source.impl.model

import com.squareup.moshi.JsonClass

/**
 * Wrapper class around a list of [DbTextInline] objects.
 *
 * @property content The list of [DbTextInline] objects.
 */
@JsonClass(generateAdapter = true)
public data class DbText(val content: List<DbTextInline>)
