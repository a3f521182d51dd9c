package de.fenvatec.oneapp.core.config.impl.data.source.model

import de.fenvatec.oneapp.core.shared.data.model.ApiReference
import moshi.JsonClass

/**
 * Holds only the google store reference, which is non-nullable.
 */
@JsonClass(generateAdapter = true)
internal data class ApiStores(
  val google: ApiReference
)
