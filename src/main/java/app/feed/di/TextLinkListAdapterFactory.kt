/*
 * A module-internal Moshi-to-adapter function that returns a newly built
 * ApiTextLinkListJsonAdapter for the given Moshi on every call.
 */
package app.feed.di

import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.news.feed.data.model.ApiTextLinkListJsonAdapter

/**
 * Creates the TextLinkList model adapter.
 */
internal object TextLinkListAdapterFactory : (Moshi) -> ApiTextLinkListJsonAdapter {

    override fun invoke(moshi: Moshi): ApiTextLinkListJsonAdapter = ApiTextLinkListJsonAdapter(moshi)
}
