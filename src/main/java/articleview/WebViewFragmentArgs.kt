/*
 * Holds the arguments of the web view fragment and rebuilds them from a Bundle. fromBundle
 * requires the url, toolbarTitle and redirectUrl keys to be present, while enableWebViewNavigation
 * is optional and falls back to true.
 */
package articleview

import android.os.Bundle
import androidx.navigation.NavArgs

data class WebViewFragmentArgs(
  val url: String,
  val toolbarTitle: String?,
  val redirectUrl: String?,
  val enableWebViewNavigation: Boolean = true
) : NavArgs {
  @Suppress("CanBeVal")
  companion object {

    @JvmStatic
    fun fromBundle(bundle: Bundle): WebViewFragmentArgs {
      // Sets this class's loader on the bundle before any value is read from it.
      bundle.classLoader = WebViewFragmentArgs::class.java.classLoader
      val __url: String
      if (bundle.containsKey("url")) {
        // A url key that is present but mapped to null is rejected, because url is non-null.
        __url = bundle.getString("url")
          ?: throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
      } else {
        throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
      }
      // An absent key yields true, matching the constructor default.
      val __enableWebViewNavigation: Boolean = if (bundle.containsKey("enableWebViewNavigation")) {
        bundle.getBoolean("enableWebViewNavigation")
      } else {
        true
      }

      // toolbarTitle must exist as a key but may hold null. Example: a bundle with only url set
      // passes the navigation flag and fails here on toolbarTitle rather than on redirectUrl,
      // because keys are checked in this order.
      val __toolbarTitle: String?
      if (bundle.containsKey("toolbarTitle")) {
        __toolbarTitle = bundle.getString("toolbarTitle")
      } else {
        throw IllegalArgumentException("Required argument \"toolbarTitle\" is missing and does not have an android:defaultValue")
      }
      // Like toolbarTitle, redirectUrl may be null but its key is mandatory.
      val __redirectUrl: String?
      if (bundle.containsKey("redirectUrl")) {
        __redirectUrl = bundle.getString("redirectUrl")
      } else {
        throw IllegalArgumentException("Required argument \"redirectUrl\" is missing and does not have an android:defaultValue")
      }
      return WebViewFragmentArgs(
        url = __url,
        toolbarTitle = __toolbarTitle,
        redirectUrl = __redirectUrl,
        enableWebViewNavigation = __enableWebViewNavigation
      )
    }
  }
}
