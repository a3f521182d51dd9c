/*
 * Function object that turns a Moshi instance into a new ApiReference_NativeJsonAdapter, creating
 * a separate adapter on each invocation.
 */
package app.di

import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.core.shared.data.model.ApiReference_NativeJsonAdapter

object ApiReferenceNativeAdapterFactory : Function1<Moshi, ApiReference_NativeJsonAdapter> {
    override fun invoke(moshi: Moshi): ApiReference_NativeJsonAdapter =
        ApiReference_NativeJsonAdapter(moshi = moshi)
}
