/*
 * Factory that builds the embed JSON adapter from a given Moshi instance.
 */
package news.embed.di

import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.news.embed.data.model.ApiEmbedJsonAdapter

internal object EmbedJsonAdapterFactory : (Moshi) -> ApiEmbedJsonAdapter {
    override fun invoke(p1: Moshi) = ApiEmbedJsonAdapter(p1)
}
