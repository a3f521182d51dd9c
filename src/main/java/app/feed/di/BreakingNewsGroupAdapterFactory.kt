/*
 * Works as a Moshi-to-adapter function: every invoke constructs a new
 * ApiBreakingNewsGroupJsonAdapter from the given Moshi and holds no state.
 */
package app.feed.di

import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.news.feed.impl.data.source.impl.model.ApiBreakingNewsGroupJsonAdapter

/**
 * Creates the BreakingNewsGroup model adapter.
 */
object BreakingNewsGroupAdapterFactory : (Moshi) -> ApiBreakingNewsGroupJsonAdapter {

    override fun invoke(moshi: Moshi): ApiBreakingNewsGroupJsonAdapter = ApiBreakingNewsGroupJsonAdapter(moshi)
}
