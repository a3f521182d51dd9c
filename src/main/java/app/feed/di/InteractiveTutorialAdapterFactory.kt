/*
 * A module-internal Moshi-to-adapter function: every invoke returns a newly built
 * ApiInteractiveTutorialJsonAdapter for the given Moshi instance, with nothing cached.
 */
package app.feed.di

import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.news.feed.impl.data.source.impl.model.ApiInteractiveTutorialJsonAdapter

/**
 * Creates the InteractiveTutorial model adapter.
 */
internal object InteractiveTutorialAdapterFactory : (Moshi) -> ApiInteractiveTutorialJsonAdapter {

    override fun invoke(moshi: Moshi): ApiInteractiveTutorialJsonAdapter = ApiInteractiveTutorialJsonAdapter(moshi)
}
