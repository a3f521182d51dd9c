/*
 * A Moshi-to-adapter function: each invoke constructs a new ApiTeaserGroupJsonAdapter from the
 * supplied Moshi and keeps no state.
 */
package app.feed.di

import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.news.feed.impl.data.source.impl.model.ApiTeaserGroupJsonAdapter

/**
 * Creates the TeaserGroup model adapter.
 */
object TeaserGroupAdapterFactory : (Moshi) -> ApiTeaserGroupJsonAdapter {

    override fun invoke(moshi: Moshi): ApiTeaserGroupJsonAdapter = ApiTeaserGroupJsonAdapter(moshi)
}
