/*
 * Holds state for an article web screen in a ViewModel, so it survives configuration changes. This
 * includes a nullable error model, a query string, a request stream with no replay, and the last
 * URI. Collectors read the flows, and the query state is shared within viewModelScope.
 */
package articleview

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.stateIn
import navigation.HttpClient
import app.content.ErrorModel

class NavigationViewModel (
    private val savedState: SavedStateHandle,
    val url: String?,
    initialQuery: String?,
    val navigationModule: HttpClient,
): ViewModel() {

    val queryFlow: MutableStateFlow<ErrorModel?> = MutableStateFlow(null)
    /**
     * A null initialQuery becomes an empty string, both as the source value and as the initial
     * state. WhileSubscribed(0, Long.MAX_VALUE) stops the upstream as soon as the last subscriber
     * leaves but keeps the last value cached.
     */
    val resultsFlow: StateFlow<String> = MutableStateFlow<String>(initialQuery.orEmpty())
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(0, Long.MAX_VALUE),
            initialQuery.orEmpty()
        )

    /**
     * No replay, so a collector that subscribes again does not receive an already handled request;
     * extraBufferCapacity = 1 keeps one pending request for a slow collector.
     */
    val requestChannel = MutableSharedFlow<String>(replay = 0, extraBufferCapacity = 1)
    /**
     * This is a read-only view for collectors, so only holders of requestChannel can emit
     * requests.
     */
    val eventFlow: SharedFlow<String> = requestChannel.asSharedFlow()

    var currentUri: Uri? = null
}
