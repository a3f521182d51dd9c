package app.di

import android.content.Context
import android.util.AttributeSet
import app.ui.text.ButtonViewImpl

object ViewDefinitionD : Function2<xv.a_2, uv.a_2, ButtonViewImpl>  {
    override fun invoke(scope: xv.a_2, params: uv.a_2): ButtonViewImpl {
        // Parameter 0 must be a Context and parameter 1 an AttributeSet, else a cast throws.
        val ctx = params.a(0, Context::class) as Context
        val attributeSet = params.a(1, AttributeSet::class) as AttributeSet
        return ButtonViewImpl(ctx, attributeSet)
    }
}
