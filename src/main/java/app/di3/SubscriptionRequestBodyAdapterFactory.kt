/*
 * Wraps the SubscriptionRequestBodyJsonAdapter constructor as a function that receives the Moshi
 * instance used to build the adapter.
 */
package app.di3

import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.oneapp.login.impl.data.source.impl.model.SubscriptionRequestBodyJsonAdapter

object SubscriptionRequestBodyAdapterFactory : Function1<Moshi, SubscriptionRequestBodyJsonAdapter> {
    override fun invoke(p0: Moshi): SubscriptionRequestBodyJsonAdapter {
        return SubscriptionRequestBodyJsonAdapter(p0)
    }
}
