/*
 * Abstract WebView base whose subclasses must implement bind, which takes a source string and a
 * callback that receives strings.
 */
package de.fenvatec.oneapp.news.embed.ui

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

abstract class LegacyEmbedWebView(
    context: Context,
    attrs: AttributeSet? = null
) : WebView(context, attrs) {
    abstract fun bind(source: String, callback: (String) -> Unit)
}
