/*
 * A module-internal Moshi-to-adapter function: each invoke builds a new ApiTopicPageJsonAdapter
 * from the supplied Moshi instance.
 */
package app.feed.di

import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.news.feed.impl.data.source.impl.model.ApiTopicPageJsonAdapter

/**
 * Creates the TopicPage model adapter.
 */
internal object TopicPageAdapterFactory : (Moshi) -> ApiTopicPageJsonAdapter {

    override fun invoke(moshi: Moshi): ApiTopicPageJsonAdapter = ApiTopicPageJsonAdapter(moshi)
}
