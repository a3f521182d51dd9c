/*
 * Creates an ApiTeaserJsonAdapter tied to the given Moshi instance, exposed as a plain function
 * object.
 */
package app.teaser.di

import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.news.teaser.data.model.ApiTeaserJsonAdapter

internal object ApiTeaserAdapterFactory : (Moshi) -> ApiTeaserJsonAdapter {

    override fun invoke(moshi: Moshi): ApiTeaserJsonAdapter {
        return ApiTeaserJsonAdapter(moshi)
    }
}
