/*
 * A Moshi-to-adapter function whose invoke builds a fresh ApiTitleTopicClusterJsonAdapter from the
 * given Moshi each time, with no caching.
 */
package app.feed.di

import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.news.feed.impl.data.source.impl.model.ApiTitleTopicClusterJsonAdapter

/**
 * Creates the TitleTopicCluster model adapter.
 */
object TitleTopicClusterAdapterFactory : (Moshi) -> ApiTitleTopicClusterJsonAdapter {

    override fun invoke(moshi: Moshi): ApiTitleTopicClusterJsonAdapter = ApiTitleTopicClusterJsonAdapter(moshi)
}
