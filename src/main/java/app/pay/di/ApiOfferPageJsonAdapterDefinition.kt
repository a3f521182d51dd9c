/*
 * Builds the Moshi JSON adapter for ApiOfferPageJsonAdapter from the Moshi instance it is given.
 */
package app.pay.di

import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.pay.impl.data.model.ApiOfferPageJsonAdapter

internal object ApiOfferPageJsonAdapterDefinition : (Moshi) -> ApiOfferPageJsonAdapter {

    override fun invoke(moshi: Moshi): ApiOfferPageJsonAdapter {
        return ApiOfferPageJsonAdapter(moshi)
    }
}
