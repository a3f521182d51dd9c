/*
 * Resolves an HttpClient from the Koin container of the given ComponentCallbacks on each
 * invocation, without qualifier or parameters.
 */
package articleview

import android.content.ComponentCallbacks
import navigation.HttpClient
import org.koin.android.ext.android.getKoin

private class NetworkServiceProvider(private val callbacks: ComponentCallbacks) : (() -> Any) {
  override fun invoke(): Any {
    return callbacks.getKoin().get<HttpClient>(HttpClient::class, null, null)
  }
}
