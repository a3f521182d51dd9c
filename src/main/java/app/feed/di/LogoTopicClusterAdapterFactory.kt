/*
 * A module-internal Moshi-to-adapter function that builds a fresh ApiLogoTopicClusterJsonAdapter
 * from the given Moshi on each invoke, storing nothing.
 */
package app.feed.di

import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.news.feed.impl.data.source.impl.model.ApiLogoTopicClusterJsonAdapter

/**
 * Creates the LogoTopicCluster model adapter.
 */
internal object LogoTopicClusterAdapterFactory : (Moshi) -> ApiLogoTopicClusterJsonAdapter {

    override fun invoke(moshi: Moshi): ApiLogoTopicClusterJsonAdapter = ApiLogoTopicClusterJsonAdapter(moshi)
}
