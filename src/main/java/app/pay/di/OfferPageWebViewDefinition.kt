/*
 * A Koin definition that builds an OfferPageWebViewImpl from three parameters supplied when it is
 * injected: a Context, the OfferPageData to show, and a login callback.
 */
package app.pay.di

import android.content.Context
import de.fenvatec.oneapp.pay.impl.ui.view.OfferPageWebViewImpl
import offerpage.OfferPageData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OfferPageWebViewDefinition : (Scope, ParametersHolder) -> OfferPageWebViewImpl {

    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): OfferPageWebViewImpl {
        // Each parameter is read by its position and type, so callers must pass the context, the
        // offer page and the callback in exactly that order.
        val (context: Context) = params

        return OfferPageWebViewImpl(
            context = context,
            offerPage = params.component2<OfferPageData>(),
            loginCallback = params.component3<() -> Unit>()
        )
    }

}
