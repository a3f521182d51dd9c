package app.di

import android.content.Context
import android.util.AttributeSet
import app.ui.text.EmptyStateViewImpl

object ViewDefinitionB : Function2<xv.a_2, uv.a_2, EmptyStateViewImpl>  {
    override fun invoke(scope: xv.a_2, params: uv.a_2): EmptyStateViewImpl {
        // The parameters must hold a Context at index 0 and an AttributeSet at index 1. A null
        // value makes the cast throw.
        val ctx = params.a(0, Context::class) as Context
        val attributeSet = params.a(1, AttributeSet::class) as AttributeSet
        return EmptyStateViewImpl(ctx, attributeSet)
    }
}
