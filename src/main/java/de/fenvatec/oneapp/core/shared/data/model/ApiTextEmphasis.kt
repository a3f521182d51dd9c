/*
 * Describes an emphasis mark whose type defaults to "emphasis"; its fallback is NoContent whatever
 * the type.
 */
package de.fenvatec.oneapp.core.shared.data.model

import com.squareup.moshi.JsonClass
import app.content.Block
import app.content.NoContent
import api.fallback.FallbackProvider

@JsonClass(generateAdapter = true)
data class ApiTextEmphasis(val type: String = "emphasis") : FallbackProvider {
    override fun createFallback(): Block {
        return NoContent
    }
}
