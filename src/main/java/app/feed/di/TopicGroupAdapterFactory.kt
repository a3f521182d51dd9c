/*
 * A Moshi-to-adapter function that constructs a new ApiTopicGroupJsonAdapter from the given Moshi
 * on every invoke.
 */
package app.feed.di

import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.news.feed.impl.data.source.impl.model.ApiTopicGroupJsonAdapter

/**
 * Creates the TopicGroup model adapter.
 */
object TopicGroupAdapterFactory : (Moshi) -> ApiTopicGroupJsonAdapter {

    override fun invoke(moshi: Moshi): ApiTopicGroupJsonAdapter = ApiTopicGroupJsonAdapter(moshi)
}
