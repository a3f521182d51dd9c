/*
 * Navigation directions to the web view destination, packing its four values into a Bundle under
 * fixed keys.
 */
package webview.navargs

import android.os.Bundle
import androidx.navigation.NavDirections
import de.schwabo.newsapp.R

data class ToWebView(
    val url: String,
    val toolbarTitle: String?,
    val redirectUrl: String?,
    val enableWebViewNavigation: Boolean
) : NavDirections {
    override val actionId = R.id.to_web_view
    /**
     * A fresh Bundle is built on every read. Its keys must match the argument names the
     * destination reads, and a null title or redirect url is stored as null.
     */
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("url", this.url)
            result.putBoolean("enableWebViewNavigation", this.enableWebViewNavigation)
            result.putString("toolbarTitle", this.toolbarTitle)
            result.putString("redirectUrl", this.redirectUrl)
            return result
        }
}
