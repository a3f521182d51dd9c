/*
 * Holds the settings references read by Moshi; only appRating may be null, and contact must be an
 * ApiReference.MailTo.
 */
package de.fenvatec.oneapp.core.config.impl.data.source.model

import de.fenvatec.oneapp.core.shared.data.model.ApiReference
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiSettings(
    val legal: ApiReference,
    val help: ApiReference,
    val privacy: ApiReference,
    val appRating: ApiReference?,
    val accountDeletion: ApiReference,
    val contact: ApiReference.MailTo
)
