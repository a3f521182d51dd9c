/*
 * Koin definition that builds a ScalableLabelImageView from a Context and an AttributeSet taken as
 * the first two parameters, the order ViewInflater uses in parametersOf.
 */
package app.di

import android.content.Context
import android.util.AttributeSet
import app.ui.text.ScalableLabelImageView

object ViewDefinitionH : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, ScalableLabelImageView>  {
    override fun invoke(scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): ScalableLabelImageView {
        val ctx = params.elementAt<Any?>(0, Context::class) as Context
        val attributeSet = params.elementAt<Any?>(1, AttributeSet::class) as AttributeSet
        return ScalableLabelImageView(ctx, attributeSet)
    }
}
