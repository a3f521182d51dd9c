/*
 * Function object that wraps the given Moshi instance in a new ApiImageJsonAdapter on every call.
 */
package app.di

import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.core.shared.data.model.ApiImageJsonAdapter

object ApiImageAdapterFactory : Function1<Moshi, ApiImageJsonAdapter> {
    override fun invoke(moshi: Moshi): ApiImageJsonAdapter = ApiImageJsonAdapter(moshi = moshi)
}
