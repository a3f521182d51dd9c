package login.viewmodel

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlin.reflect.KSuspendFunction0
import kotlin.reflect.KSuspendFunction1

/**
 * Base ViewModel for screens handling the login redirect.
 */
abstract class LoginHandlerViewModel : ViewModel() {
    /**
     * With no replay or buffer, an emit finds no collector and is dropped. Otherwise it suspends
     * until every collector has received it.
     */
    val loginEventChannel = MutableSharedFlow<Boolean>()
    /**
     * Event fired when the user has successfully completed the login flow
     */
    val loginEvents: MutableSharedFlow<Boolean> = loginEventChannel

    /**
     * Reads the "st" query parameter of [url].
     * If it is present it is delegated to [onStateFound], else [onStateMissing] is called,
     * followed by [onStateFound] with null.
     */
    fun onRedirectUrl(url: String, onStateFound: KSuspendFunction1<String?, Unit>, onStateMissing: KSuspendFunction0<Unit>) {
        viewModelScope.launch {
                val state = Uri.parse(url).getQueryParameter("st")
                // onStateFound runs on both paths. When the state is missing, it runs only after
                // onStateMissing has returned.
                if (state != null) onStateFound(state)
                else { onStateMissing(); onStateFound(null) }
            }
    }

    /**
     * Emits `true` to the login event consumers
     */
    fun handleLoginRedirect() = viewModelScope.launch {
        // Suspends only the launched coroutine, never the caller.
        loginEventChannel.emit(true)
    }
}
