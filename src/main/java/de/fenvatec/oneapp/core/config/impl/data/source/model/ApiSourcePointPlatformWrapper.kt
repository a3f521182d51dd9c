/*
 * Wraps an ApiSourcePoint held under the android key.
 */
package de.fenvatec.oneapp.core.config.impl.data.source.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiSourcePointPlatformWrapper(
  val android: ApiSourcePoint
)
