/*
 * Callable that builds Koin parameters from the TextView's context, read fresh on each call.
 */
package view

import android.widget.TextView
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class ContextInfoProvider(private val view: TextView) : () -> ParametersHolder {

  override operator fun invoke(): ParametersHolder = parametersOf(view.context)
}
