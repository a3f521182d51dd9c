package de.fenvatec.oneapp.core.config.impl.data.source.model

import de.fenvatec.oneapp.core.shared.data.model.ApiReference
import lg.JsonClass

/**
 * appRating alone may be null; every other property is required.
 */
@JsonClass(generateAdapter = true)
internal data class ApiSettings(
    val legal: ApiReference,
    val help: ApiReference,
    val privacy: ApiReference,
    val appRating: ApiReference?,
    val accountDeletion: ApiReference,
    val contact: ApiReference.MailTo
)
