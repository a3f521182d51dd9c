/*
 * Wraps a list of ApiText items under a bullet-point type and converts them into a Section, a Body
 * for "bulletPoints" and a Header for "summaryBulletPoints", skipping null items.
 */
package de.fenvatec.oneapp.core.shared.data.model

import com.squareup.moshi.JsonClass
import app.content.Block
import app.content.Section
import api.fallback.FallbackProvider

@JsonClass(generateAdapter = true)
data class ApiTextBulletPoints(val type: String, val content: List<ApiText?>) : FallbackProvider {

    companion object {
        val bulletPointTypes = setOf("bulletPoints", "summaryBulletPoints")
    }

    override fun createFallback(): Block {
        // Any other type, such as "list", throws instead of producing a fallback.
        return when (type) {
            "bulletPoints" -> Section.Body(content.mapNotNull { it?.createFallback() })
            "summaryBulletPoints" -> Section.Header(content.mapNotNull { it?.createFallback() })
            else -> throw Exception("Unknown BulletPoints type")
        }
    }
}
