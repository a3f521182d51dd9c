/*
 * Wraps the PurchaseItemJsonAdapter constructor as a function that takes the Moshi instance to
 * build it with.
 */
package app.di3

import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.oneapp.login.impl.data.source.impl.model.PurchaseItemJsonAdapter

object PurchaseItemAdapterFactory : Function1<Moshi, PurchaseItemJsonAdapter> {
    override fun invoke(p0: Moshi): PurchaseItemJsonAdapter {
        return PurchaseItemJsonAdapter(p0)
    }
}
