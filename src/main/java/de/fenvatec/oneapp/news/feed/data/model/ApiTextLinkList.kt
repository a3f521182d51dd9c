package de.fenvatec.oneapp.news.feed.data.model

import app.content4.TextLinkList
import com.squareup.moshi.JsonClass
import de.fenvatec.oneapp.core.shared.data.model.ApiTextLink
import app.content.Block
import api.fallback.FallbackProvider

/**
 * Without a "type" key the value defaults to "textLinkList"; title and footerLink may be null, but
 * textLinks may not.
 */
@JsonClass(generateAdapter = true)
internal data class ApiTextLinkList(
    val type: String = "textLinkList",
    val title: String?,
    val textLinks: List<ApiTextLink>,
    val footerLink: ApiTextLink?
) : FallbackProvider {
    /**
     * Links keep their order, and a null footerLink stays null in the block.
     */
    override fun createFallback(): Block = TextLinkList(title, textLinks.map { it.toDomain() }, footerLink?.toDomain())
}
