/*
 * Wraps the human-readable error text as a single JSON field.
 */
package de.fenvatec.oneapp.core.shared.domain.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiErrorMessage(val text: String)
