/*
 * Holds a run of text with optional marks and converts it into a TextInline; a null marks list
 * becomes an empty list, and null entries are dropped.
 */
package de.fenvatec.oneapp.core.shared.data.model

import com.squareup.moshi.JsonClass
import app.content.TextInline
import api.fallback.FallbackProvider

@JsonClass(generateAdapter = true)
data class ApiTextInline(
    val type: String = "inlineText",
    val text: String,
    val marks: List<FallbackProvider?>?
) : FallbackProvider {

    override fun createFallback(): TextInline {
        return TextInline(text, marks?.mapNotNull { it?.createFallback() } ?: emptyList())
    }
}
