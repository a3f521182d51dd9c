/*
 * Internal function that builds an ApiTextPhoneJsonAdapter from the given Moshi on each call.
 */
package app.di

import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.core.shared.data.model.ApiTextPhoneJsonAdapter

internal object TextPhoneAdapterFactory : Function1<Moshi, ApiTextPhoneJsonAdapter> {
    override fun invoke(moshi:Moshi) = ApiTextPhoneJsonAdapter(moshi)
}
