/*
 * Function value that builds an ApiSourcePointJsonAdapter from a given Moshi instance.
 */
package app.config.di

import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.core.config.impl.data.source.model.ApiSourcePointJsonAdapter

object SourcePointAdapterFactory : (Moshi) -> ApiSourcePointJsonAdapter {
    /**
     * Each call constructs a fresh adapter.
     */
    override fun invoke(moshi: Moshi): ApiSourcePointJsonAdapter = ApiSourcePointJsonAdapter(moshi)
}
