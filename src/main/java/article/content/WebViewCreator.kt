/*
 * Builds Koin parameters with the context first, followed by the stored arguments spread in their
 * original order.
 */
package article.content

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class WebViewCreator(private val context: Context, private val args: Array<out Any?>) : () -> ParametersHolder {
    override operator fun invoke(): ParametersHolder = parametersOf(context, *args)
}
