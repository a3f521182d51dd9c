/*
 * Builds an ApiHeadingTextJsonAdapter from a supplied Moshi instance, as a function object typed
 * (Moshi) -> adapter.
 */
package app.di

import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.core.shared.data.model.ApiHeadingTextJsonAdapter

object ApiHeadingTextAdapterFactory : ((Moshi) -> ApiHeadingTextJsonAdapter) {
    override fun invoke(moshi: Moshi): ApiHeadingTextJsonAdapter {
        return ApiHeadingTextJsonAdapter(moshi = moshi)
    }
}
