package token

import kotlinx.coroutines.flow.Flow

/**
 * Holds the push token: the latest one is emitted through [tokenFlow], new ones come in by [setToken].
 */
interface TokenHandler {
    val tokenFlow: Flow<String>

    fun setToken(token: String)
}
