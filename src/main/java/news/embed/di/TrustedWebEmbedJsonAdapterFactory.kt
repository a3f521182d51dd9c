/*
 * Factory that builds the trusted web embed JSON adapter from a given Moshi instance.
 */
package news.embed.di

import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.news.embed.data.model.ApiTrustedWebEmbedJsonAdapter

internal object TrustedWebEmbedJsonAdapterFactory : (Moshi) -> ApiTrustedWebEmbedJsonAdapter {
    override fun invoke(p1: Moshi) = ApiTrustedWebEmbedJsonAdapter(p1)
}
