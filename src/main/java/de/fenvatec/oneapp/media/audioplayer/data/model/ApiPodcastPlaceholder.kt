/*
 * Holds a JSON podcast placeholder's type and url and, as a fallback, turns it into a
 * PodcastPlaceholder block carrying only the url.
 */
package de.fenvatec.oneapp.media.audioplayer.data.model

import com.squareup.moshi.JsonClass
import app.content.Block
import api.fallback.FallbackProvider
import app.podcast.PodcastPlaceholder

@JsonClass(generateAdapter = true)
internal data class ApiPodcastPlaceholder(
    val type: String,
    val url: String
) : FallbackProvider {

    override fun createFallback(): Block {
        return PodcastPlaceholder(url)
    }

}
