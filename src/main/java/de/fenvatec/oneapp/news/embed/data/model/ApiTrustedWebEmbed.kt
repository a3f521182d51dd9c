/*
 * Holds a trusted web embed payload whose type defaults to "trustedWebEmbed", and converts it to a
 * TrustedWebEmbed block, mapping the reference through ApiReference.toReference.
 */
package de.fenvatec.oneapp.news.embed.data.model

import com.squareup.moshi.JsonClass
import app.consent4.TrustedWebEmbed
import app.content.Block
import de.fenvatec.oneapp.core.shared.data.model.ApiReference
import api.fallback.FallbackProvider

@JsonClass(generateAdapter = true)
data class ApiTrustedWebEmbed(
    val type: String = "trustedWebEmbed",
    val title: String,
    val reference: ApiReference
) : FallbackProvider {

    override fun createFallback(): Block = TrustedWebEmbed(
        title = title,
        reference = reference.toReference()
    )
}
