/*
 * Creates views during layout inflation by first asking the Koin scope for a View registered under
 * the tag name, passing context and attributes as parameters, and falling back to an
 * AppCompatDelegate when none is found. The delegate is created once per instance for the given
 * activity.
 */
package app.di

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import core.ViewFactory
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

class ViewInflater(activity: Activity, val scope: Scope) : ViewFactory {
    init {
        // Static read; triggers class initialization before the delegate is created.
        AppCompatDelegate.getDefaultNightMode()
    }

    val inflater = AppCompatDelegate.create(
        activity,
        null
    )

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        return onCreateView(null as View?, name, context, attrs)
    }

    override fun onCreateView(
        parent: View?,
        name: String, context: Context,
        attrs: AttributeSet
    ): View? =
        scope.getOrNull<View>(
            View::class,
            named(name)
        ) {
            parametersOf(context, attrs)
        }
            ?: inflater.createView(null, name, context, attrs)
}
