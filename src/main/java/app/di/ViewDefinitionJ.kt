package app.di

import android.content.Context
import android.util.AttributeSet
import app.ui.text.ScalableTextView

object ViewDefinitionJ : Function2<xv.a_2, uv.a_2, ScalableTextView>  {
    override fun invoke(scope: xv.a_2, params: uv.a_2): ScalableTextView {
        // Expects a Context at index 0 and an AttributeSet at index 1. A null or mismatch throws.
        val ctx = params.a(0, Context::class) as Context
        val attributeSet = params.a(1, AttributeSet::class) as AttributeSet
        return ScalableTextView(ctx, attributeSet)
    }
}
