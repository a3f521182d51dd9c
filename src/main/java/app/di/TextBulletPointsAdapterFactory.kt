/*
 * Function that builds an ApiTextBulletPointsJsonAdapter from the given Moshi instance on each
 * call.
 */
package app.di

import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.core.shared.data.model.ApiTextBulletPointsJsonAdapter

object TextBulletPointsAdapterFactory : Function1<Moshi, ApiTextBulletPointsJsonAdapter> {
    override fun invoke(moshi:Moshi) = ApiTextBulletPointsJsonAdapter(moshi)
}
