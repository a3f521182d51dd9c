/*
 * Koin definition that reads a Context from the first parameter and wraps it in a new
 * InlineTextRenderer; the scope itself is unused.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import android.content.Context
import app.ui.text.InlineTextRenderer

object ContextFactoryDefinition : Function2<Scope, ParametersHolder, InlineTextRenderer>  {
    override fun invoke(scope: Scope, params: ParametersHolder): InlineTextRenderer {
        val context =  params.elementAt(0, Context::class) as Context
        return InlineTextRenderer(context)
    }
}
