package app.di

import android.content.Context
import android.util.AttributeSet
import app.ui.text.ThemedSwipeRefreshLayout

object ViewDefinitionI : Function2<xv.a_2, uv.a_2, ThemedSwipeRefreshLayout>  {
    override fun invoke(scope: xv.a_2, params: uv.a_2): ThemedSwipeRefreshLayout {
        // A null or wrongly typed value at index 0 (Context) or index 1 (AttributeSet) makes a
        // cast throw.
        val ctx = params.a(0, Context::class) as Context
        val attributeSet = params.a(1, AttributeSet::class) as AttributeSet
        return ThemedSwipeRefreshLayout(ctx, attributeSet)
    }
}
