/*
 * Wraps the PurchaseListJsonAdapter constructor as a function that takes the Moshi instance to
 * build it with.
 */
package app.di3

import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.oneapp.login.impl.data.source.impl.model.PurchaseListJsonAdapter

object PurchaseListAdapterFactory : Function1<Moshi, PurchaseListJsonAdapter> {
    override fun invoke(p0: Moshi): PurchaseListJsonAdapter {
        return PurchaseListJsonAdapter(p0)
    }
}
