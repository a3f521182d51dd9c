/*
 * Wraps the placeholder JSON adapter's constructor as a function object, so it fits wherever a
 * (Moshi) -> adapter function is expected.
 */
package app.di2

import de.fenvatec.oneapp.media.audioplayer.data.model.ApiPodcastPlaceholderJsonAdapter
import com.squareup.moshi.Moshi

internal object PlaceholderAdapterFactory : (Moshi) -> ApiPodcastPlaceholderJsonAdapter {
  override operator fun invoke(moshi: Moshi): ApiPodcastPlaceholderJsonAdapter {
    return ApiPodcastPlaceholderJsonAdapter(moshi)
  }
}
