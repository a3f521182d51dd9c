/*
 * Parses a page intro block and converts it into a PageIntro block. type defaults to "pageIntro",
 * and a missing popOver stays null instead of failing.
 */
package de.fenvatec.oneapp.news.feed.data.model

import app.content4.PageIntro
import app.content4.PopOver
import com.squareup.moshi.JsonClass
import app.content.Block
import api.fallback.FallbackProvider

@JsonClass(generateAdapter = true)
internal data class ApiPageIntro(
    val type: String = "pageIntro",
    val title: String?,
    val description: String?,
    val popOver: ApiPopOver?
) : FallbackProvider {
    /**
     * Copies title and description as they are. A present popOver becomes a PopOver built from its
     * headline and text.
     */
    override fun createFallback(): Block = PageIntro(
        title = title,
        description = description,
        popOver = popOver?.let { PopOver(it.headline, it.text) }
    )
}
