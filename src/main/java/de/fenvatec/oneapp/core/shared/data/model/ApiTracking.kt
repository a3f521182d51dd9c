/*
 * Holds two optional tracking maps, "firebase" and "ivw".
 */
package de.fenvatec.oneapp.core.shared.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiTracking(
  val firebase: Map<String, Any>?,
  val ivw: Map<String, Any>?
)
