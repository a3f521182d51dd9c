package app.di

import android.content.Context
import app.ui.text.InlineTextRenderer

object ContextFactoryDefinition : Function2<xv.a_2, uv.a_2, InlineTextRenderer>  {
    override fun invoke(scope: xv.a_2, params: uv.a_2): InlineTextRenderer {
        // Parameter 0 must be a non-null Context, or this cast throws.
        val context =  params.a(0, Context::class) as Context
        return InlineTextRenderer(context)
    }
}
