/*
 * Holds a text block as a list of inline parts and turns it into a TextBlock for the fallback,
 * dropping any null parts.
 */
package de.fenvatec.oneapp.core.shared.data.model

import com.squareup.moshi.JsonClass
import app.content.TextBlock
import api.fallback.FallbackProvider

@JsonClass(generateAdapter = true)
data class ApiText(val type: String = "text", val content: List<ApiTextInline?>) : FallbackProvider {

    override fun createFallback(): TextBlock {
        return TextBlock(content.mapNotNull { it?.createFallback() })
    }
}
