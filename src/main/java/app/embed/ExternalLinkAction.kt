package app.embed

import android.content.Context
import article.content.ArticleBlock
import di.embedWebViewParameters
import org.koin.core.parameter.ParametersHolder

// Supplies the injection parameters used to create the web view of an embed.
class ExternalLinkAction(private val context: Context, private val item: ArticleBlock.WebEmbed, private val onSsoError: () -> Unit) : () -> ParametersHolder {
    /**
     * This builds a new holder on each call from the stored context, embed and error callback.
     */
    override fun invoke(): ParametersHolder = embedWebViewParameters(context, item.webEmbed, onSsoError)
}
