/*
 * Creates an ApiPageIntroJsonAdapter bound to the given Moshi instance, as a function object that
 * registration code can pass around.
 */
package app.feed.di

import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.news.feed.data.model.ApiPageIntroJsonAdapter

internal object ApiPageIntroAdapterFactory : (Moshi) -> ApiPageIntroJsonAdapter {

    override fun invoke(moshi: Moshi): ApiPageIntroJsonAdapter {
        return ApiPageIntroJsonAdapter(moshi)
    }
}
