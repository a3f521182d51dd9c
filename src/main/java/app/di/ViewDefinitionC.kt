package app.di

import android.content.Context
import android.util.AttributeSet
import app.ui.text.ErrorViewImpl

object ViewDefinitionC : Function2<xv.a_2, uv.a_2, ErrorViewImpl>  {
    override fun invoke(scope: xv.a_2, params: uv.a_2): ErrorViewImpl {
        // Requires a non-null Context at index 0 and an AttributeSet at index 1, or the cast
        // throws.
        val ctx = params.a(0, Context::class) as Context
        val attributeSet = params.a(1, AttributeSet::class) as AttributeSet
        return ErrorViewImpl(ctx, attributeSet)
    }
}
