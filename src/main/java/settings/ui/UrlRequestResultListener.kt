/*
 * Receives fragment results for URL requests and passes the URL they carry to the settings view
 * model, which handles it in a coroutine on the view model's scope.
 */
package settings.ui

import androidx.lifecycle.viewModelScope
import android.os.Bundle
import kotlinx.coroutines.launch

internal class UrlRequestResultListener(private val settingsFragment: SettingsScreenFragment) : (String, Bundle) -> Unit {
    override fun invoke(key: String, bundle: Bundle) {
        if (key == URL_REQUEST_KEY) {
            // Results with no string stored under this same key are ignored.
            bundle.getString(URL_REQUEST_KEY)?.let { url ->
                val viewModel = settingsFragment.viewModel
                viewModel.viewModelScope.launch {
                    viewModel.handleRedirectUrl(
                        url
                    )
                }
            }
        }
    }

    companion object {
        const val URL_REQUEST_KEY = "urlRequestKey"
    }
}
