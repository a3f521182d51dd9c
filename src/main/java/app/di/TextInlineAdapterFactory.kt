/*
 * Internal function that builds an ApiTextInlineJsonAdapter from the given Moshi on each call.
 */
package app.di

import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.core.shared.data.model.ApiTextInlineJsonAdapter

internal object TextInlineAdapterFactory : Function1<Moshi, ApiTextInlineJsonAdapter> {
    override fun invoke(moshi:Moshi) = ApiTextInlineJsonAdapter(moshi)
}
