/*
 * A module-internal Moshi-to-adapter function that constructs a new ApiHomepageJsonAdapter from
 * the given Moshi on each invoke.
 */
package app.feed.di

import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.news.feed.impl.data.source.impl.model.ApiHomepageJsonAdapter

/**
 * Creates the Homepage model adapter.
 */
internal object HomepageAdapterFactory : (Moshi) -> ApiHomepageJsonAdapter {

    override fun invoke(moshi: Moshi): ApiHomepageJsonAdapter = ApiHomepageJsonAdapter(moshi)
}
