/*
 * Internal function that builds an ApiTextStrongJsonAdapter from the given Moshi on each call.
 */
package app.di

import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.core.shared.data.model.ApiTextStrongJsonAdapter

internal object TextStrongAdapterFactory : Function1<Moshi, ApiTextStrongJsonAdapter> {
    override fun invoke(moshi:Moshi) = ApiTextStrongJsonAdapter(moshi)
}
