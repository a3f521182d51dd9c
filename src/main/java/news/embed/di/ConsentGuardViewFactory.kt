/*
 * Koin definition that builds a ConsentGuardBinder from the injected context and optional
 * attribute set.
 */
package news.embed.di

import android.content.Context
import android.util.AttributeSet
import news.embed.ui.ConsentGuardBinder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ConsentGuardViewFactory : (Scope, ParametersHolder) -> ConsentGuardBinder {
    override fun invoke(p1: Scope, p2: ParametersHolder): ConsentGuardBinder {
        // Parameters are taken by position: the context first, then the attribute set or null.
        val (context: Context, attrs: AttributeSet?) = p2
        return ConsentGuardBinder(context, attrs)
    }
}
