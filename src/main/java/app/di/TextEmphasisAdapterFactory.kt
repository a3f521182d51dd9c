/*
 * Function that builds an ApiTextEmphasisJsonAdapter from the given Moshi instance on each call.
 */
package app.di

import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.core.shared.data.model.ApiTextEmphasisJsonAdapter

object TextEmphasisAdapterFactory : Function1<Moshi, ApiTextEmphasisJsonAdapter> {
    override fun invoke(moshi:Moshi) = ApiTextEmphasisJsonAdapter(moshi)
}
