package de.fenvatec.oneapp.news.article.impl.data.source.impl.model

import api.fallback.FallbackProvider
import app.content.Block
import article.model.Footer
import de.fenvatec.oneapp.core.shared.data.model.ApiTextLink
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ApiFooter(
    val type: String = "paragraph",
    val copyrightNotice: String?,
    val copyrightInformation: ApiTextLink?
) : FallbackProvider {
    override fun createFallback(): Block = Footer(copyrightNotice, copyrightInformation?.toDomain())
}
