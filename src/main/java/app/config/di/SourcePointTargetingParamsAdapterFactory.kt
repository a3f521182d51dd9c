/*
 * Provides ApiSourcePointTargetingParamsJsonAdapter as a function value from Moshi to adapter,
 * usable wherever a factory function is expected.
 */
package app.config.di

import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.core.config.impl.data.source.model.ApiSourcePointTargetingParamsJsonAdapter

object SourcePointTargetingParamsAdapterFactory : (Moshi) -> ApiSourcePointTargetingParamsJsonAdapter {
    /**
     * Each call constructs a fresh adapter.
     */
    override fun invoke(moshi: Moshi): ApiSourcePointTargetingParamsJsonAdapter = ApiSourcePointTargetingParamsJsonAdapter(moshi)
}
