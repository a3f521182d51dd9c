/*
 * Keeps WebViews keyed by string in a ViewModel, so they outlive the screens that show them.
 * register stores a factory, obtainWebView builds a view on the key's first request, and
 * releaseAll resets views without removing them. onCleared resets every view and then empties the
 * map. Every access locks this instance, and the inner inflater sends WebView tags that have an id
 * through the cache.
 */
package reader.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import androidx.lifecycle.ViewModel
import webview.reset

class WebViewCache(applicationContext: Context) : ViewModel() {
    private val context = applicationContext
    val webViews = mutableMapOf<String, WebView>()
    private val factories = mutableMapOf<String, (Context) -> WebView>()

    /** Keeps the factory for the key; the view is built by it on the key's first request. */
    fun register(key: String, factory: (Context) -> WebView) = synchronized(this) {
        factories[key] = factory
    }

    fun obtainWebView(key: String, refresh: Boolean = true, create: (Context) -> WebView): WebView = synchronized(this) {
        // A registered factory wins over create, which is used only when none exists. Either one
        // receives the application context, not the caller's.
        val webView = webViews.getOrPut(key) {
            (factories[key] ?: create)(context)
        }

        // Resetting happens on every request by default, including for a view that was just built.
        if (refresh) webView.reset()

        webView
    }

    /**
     * The views stay in the map after reset, so later requests reuse them.
     */
    fun releaseAll() = synchronized(this) {
        webViews.forEach { it.value.reset() }
    }

    override fun onCleared() {
        releaseAll()
        synchronized(this) {
            webViews.clear()
        }
    }

    inner class WebViewInflater(private val inflater: LayoutInflater) : LayoutInflater.Factory2 {
        override fun onCreateView(
            view: View?,
            name: String,
            context: Context,
            attrs: AttributeSet
        ): View? = onCreateView(name, context, attrs)

        /**
         * The id is read from the android namespace. View.NO_ID is -1, so only real ids pass the
         * check below.
         */
        override fun  onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
            val id = attrs.getAttributeResourceValue(
                "http://schemas.android.com/apk/res/android",
                "id",
                View.NO_ID
            )

            // WebViews with an id are taken from the cache instead of being inflated anew
            return when {
                // The key is the numeric id, so equal ids in different layouts share one WebView.
                // Other tags go to the existing factory2, and a null result leaves creation to the
                // inflater.
                name == "WebView" && id > 0 -> obtainWebView(key = id.toString(), refresh = true) { WebView(it, attrs) }

                else -> inflater.factory2?.onCreateView(name, context, attrs)
            }
        }
    }
}
