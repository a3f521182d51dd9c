package app.di

import android.content.Context
import android.util.AttributeSet
import app.ui.text.ScalableLabelImageView

object ViewDefinitionH : Function2<xv.a_2, uv.a_2, ScalableLabelImageView>  {
    override fun invoke(scope: xv.a_2, params: uv.a_2): ScalableLabelImageView {
        // Index 0 must be a Context and index 1 an AttributeSet. Anything else, including null,
        // throws on the cast.
        val ctx = params.a(0, Context::class) as Context
        val attributeSet = params.a(1, AttributeSet::class) as AttributeSet
        return ScalableLabelImageView(ctx, attributeSet)
    }
}
