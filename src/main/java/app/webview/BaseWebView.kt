/*
 * Abstract WebView base whose attribute set defaults to null when it is built from code.
 */
package app.webview

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

abstract class BaseWebView(
    context: Context,
    attrs: AttributeSet? = null,
) :
    WebView(context, attrs)
