/*
 * Turns a Moshi instance into an ApiSourcePointVendorJsonAdapter; the object is a function value,
 * so it can be passed directly.
 */
package app.config.di

import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.core.config.impl.data.source.model.ApiSourcePointVendorJsonAdapter

object SourcePointVendorAdapterFactory : (Moshi) -> ApiSourcePointVendorJsonAdapter {
    /**
     * Each call constructs a fresh adapter.
     */
    override fun invoke(moshi: Moshi): ApiSourcePointVendorJsonAdapter = ApiSourcePointVendorJsonAdapter(moshi)
}
