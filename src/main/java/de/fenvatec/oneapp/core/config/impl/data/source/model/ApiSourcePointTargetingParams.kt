package de.fenvatec.oneapp.core.config.impl.data.source.model

import moshi.JsonClass

/**
 * language is optional, so an empty object reads as language null.
 */
@JsonClass(generateAdapter = true)
internal data class ApiSourcePointTargetingParams(
  val language: String?
)
