/*
 * Holds a single non-null ApiReference under the google property.
 */
package de.fenvatec.oneapp.core.config.impl.data.source.model

import de.fenvatec.oneapp.core.shared.data.model.ApiReference
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiStores(
  val google: ApiReference
)
