/*
 * Creates an ApiLabelsJsonAdapter tied to the given Moshi instance, exposed as a plain function
 * object.
 */
package app.teaser.di

import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.news.teaser.data.model.ApiLabelsJsonAdapter

internal object ApiLabelsAdapterFactory : (Moshi) -> ApiLabelsJsonAdapter {

    override fun invoke(moshi: Moshi): ApiLabelsJsonAdapter {
        return ApiLabelsJsonAdapter(moshi)
    }
}
