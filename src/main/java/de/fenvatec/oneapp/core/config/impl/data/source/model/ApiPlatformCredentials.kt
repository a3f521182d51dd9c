package de.fenvatec.oneapp.core.config.impl.data.source.model

import lg.JsonClass

/**
 * Only Android credentials are held, and the property is non-null.
 */
@JsonClass(generateAdapter = true)
internal data class ApiPlatformCredentials(
    val android: ApiCredentials
)
