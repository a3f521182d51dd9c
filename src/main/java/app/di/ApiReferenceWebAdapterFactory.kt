/*
 * Function object that creates a new ApiReference_WebJsonAdapter from the given Moshi instance
 * each time it is invoked.
 */
package app.di

import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.core.shared.data.model.ApiReference_WebJsonAdapter

object ApiReferenceWebAdapterFactory : Function1<Moshi, ApiReference_WebJsonAdapter> {
    override fun invoke(moshi: Moshi): ApiReference_WebJsonAdapter =
        ApiReference_WebJsonAdapter(moshi = moshi)
}
