package app.push.data

import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import token.TokenHandler

/**
 * [TokenHandler] implementation that keeps track of the Firebase Messaging token.
 *
 * The current token is requested from [FirebaseMessaging] when the instance is created;
 * tokens passed to [setToken] are emitted through [tokenFlow] as well.
 */
class FirebaseTokenSource : TokenHandler {
    /**
     * Replay 1 lets late collectors receive the latest token.
     */
    private val tokenState = MutableSharedFlow<String>(replay = 1)

    /**
     * Stops the same token coming from both init and setToken from emitting twice in a row.
     */
    override val tokenFlow: Flow<String> = tokenState.distinctUntilChanged()

    init {
        // A failed fetch emits nothing, so collectors wait until setToken supplies a token.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) tokenState.tryEmit(task.result)
        }
    }

    override fun setToken(token: String) {
        tokenState.tryEmit(token)
    }
}
