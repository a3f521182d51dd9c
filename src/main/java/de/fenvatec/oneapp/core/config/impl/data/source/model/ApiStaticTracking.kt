/*
 * Groups three required ApiTracking values for consentLayer, bookmarks and readArticles.
 */
package de.fenvatec.oneapp.core.config.impl.data.source.model

import de.fenvatec.oneapp.core.shared.data.model.ApiTracking
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiStaticTracking(
  val consentLayer: ApiTracking,
  val bookmarks: ApiTracking,
  val readArticles: ApiTracking
)
