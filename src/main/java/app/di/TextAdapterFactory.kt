/*
 * Internal function that builds an ApiTextJsonAdapter from the given Moshi on each call.
 */
package app.di

import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.core.shared.data.model.ApiTextJsonAdapter

internal object TextAdapterFactory : Function1<Moshi, ApiTextJsonAdapter> {
    override fun invoke(moshi:Moshi) = ApiTextJsonAdapter(moshi)
}
