/*
 * Holds an optional language value read from a JSON object.
 */
package de.fenvatec.oneapp.core.config.impl.data.source.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiSourcePointTargetingParams(
  val language: String?
)
