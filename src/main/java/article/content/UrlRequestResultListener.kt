/*
 * Handles fragment results for "urlRequestKey". When the bundle holds a string under that same
 * key, the string is handled as a redirect URL in the view model's scope. Any other key, or a
 * missing string, does nothing.
 */
package article.content

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class UrlRequestResultListener(private val outer: ArticleDetailFragmentImpl) : (String, Bundle) -> Unit {
    override operator fun invoke(key: String, bundle: Bundle) {
        if (key == "urlRequestKey") {
            bundle.getString("urlRequestKey")?.let { url ->
                val viewModel = outer.viewModel
                viewModel.viewModelScope.launch {
                    HandleRedirectUrlCoroutine(viewModel, url)()
                }
            }
        }
    }
}
