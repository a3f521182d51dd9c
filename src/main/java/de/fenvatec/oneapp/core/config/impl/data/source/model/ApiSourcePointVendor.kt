package de.fenvatec.oneapp.core.config.impl.data.source.model

import moshi.JsonClass

/**
 * Both fields are required. Reading fails if either is absent or null.
 */
@JsonClass(generateAdapter = true)
internal data class ApiSourcePointVendor(
  val id: String,
  val restartRequired: Boolean
)
