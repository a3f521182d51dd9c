/*
 * A module-internal Moshi-to-adapter function; each invoke constructs a new
 * ApiPaginatedTeasersJsonAdapter bound to the supplied Moshi instance.
 */
package app.feed.di

import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.news.feed.data.model.ApiPaginatedTeasersJsonAdapter

/**
 * Creates the PaginatedTeasers model adapter.
 */
internal object PaginatedTeasersAdapterFactory : (Moshi) -> ApiPaginatedTeasersJsonAdapter {

    override fun invoke(moshi: Moshi): ApiPaginatedTeasersJsonAdapter = ApiPaginatedTeasersJsonAdapter(moshi)
}
