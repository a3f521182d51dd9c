/*
 * One vendor entry with a required id and restartRequired flag.
 */
package de.fenvatec.oneapp.core.config.impl.data.source.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiSourcePointVendor(
  val id: String,
  val restartRequired: Boolean
)
