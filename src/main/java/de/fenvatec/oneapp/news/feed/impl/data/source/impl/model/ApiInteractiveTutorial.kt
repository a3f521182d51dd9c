/*
 * Holds an interactive editorial read from JSON and converts it into an InteractiveTutorial block,
 * with type defaulting to "interactiveEditorial" when the input has none.
 */
package de.fenvatec.oneapp.news.feed.impl.data.source.impl.model

import com.squareup.moshi.JsonClass
import app.content2.ContentContainer
import api.fallback.FallbackProvider
import app.content4.InteractiveTutorial
import app.content.Block

@JsonClass(generateAdapter = true)
internal data class ApiInteractiveTutorial(
    val type: String = "interactiveEditorial",
    val header: String,
    val content: List<FallbackProvider?>,
) : FallbackProvider {

    /**
     * Null content entries, and entries that produce no fallback, are left out of the block.
     */
    override fun createFallback(): Block =
        InteractiveTutorial(
            header = header,
            content = content.mapNotNull { it?.createFallback() },
        )
}
