/*
 * Wraps the PurchasesJsonAdapter constructor as a function that takes the Moshi instance to build
 * it with.
 */
package app.di3

import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.oneapp.login.impl.data.source.impl.model.PurchasesJsonAdapter

object PurchasesAdapterFactory : Function1<Moshi, PurchasesJsonAdapter> {
    override fun invoke(p0: Moshi): PurchasesJsonAdapter {
        return PurchasesJsonAdapter(p0)
    }
}
