/*
 * Function that creates an ApiReference_MailToJsonAdapter from the given Moshi instance on each
 * call.
 */
package app.di

import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.core.shared.data.model.ApiReference_MailToJsonAdapter

object MailToAdapterFactory : Function1<Moshi, ApiReference_MailToJsonAdapter> {
    override fun invoke(moshi:Moshi) = ApiReference_MailToJsonAdapter(moshi)
}
