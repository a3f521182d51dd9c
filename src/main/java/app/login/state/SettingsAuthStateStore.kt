/*
 * Stores the AppAuth AuthState as JSON under one settings key, caches it in memory and mirrors
 * updates to a state flow. Reads use the cache first, then a lock-guarded settings load. Writes
 * persist under the lock, then update the cache and flow.
 */
package app.login.state

import app.display.SettingsStore
import app.settings.StringPref
import kotlinx.coroutines.flow.MutableStateFlow
import net.openid.appauth.AuthState
import org.json.JSONException
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class SettingsAuthStateStore(
	private val settingsModule: SettingsStore,
) : AuthStateStore {

	private val lock = ReentrantLock()

	private val mCurrentAuthState = AtomicReference<AuthState>()

	/**
	 * Must stay declared after lock and mCurrentAuthState, because its initializer calls
	 * getAuthState, which uses both.
	 */
	val authStateFlow = MutableStateFlow<AuthState?>(getAuthState())

	override fun getAuthState(): AuthState {
		mCurrentAuthState.get()?.also { return it }

		val state = lock.withLock {
			// A missing key or unparsable JSON both give a fresh empty AuthState.
			settingsModule.get<String>(StringPref("key.auth.state"))?.let {
				try {
					AuthState.jsonDeserialize(it)
				} catch (e: JSONException) {
					// Class and calling method, as collected for a log entry
					SettingsAuthStateStore::class.simpleName
					Exception().stackTrace.firstOrNull()?.methodName
					null
				}
			} ?: AuthState()
		}

		// If another thread cached a state first, its instance is returned so callers share one
		// object.
		return if (mCurrentAuthState.compareAndSet(null, state)) {
			state
		} else {
			mCurrentAuthState.get()
		}
	}

	override fun updateAuthState(
		newState: AuthState?,
	): AuthState? {
		lock.withLock {
			if (newState == null) {
				settingsModule.remove("key.auth.state")
			} else {
				settingsModule.put(StringPref("key.auth.state"), newState.jsonSerializeString())
			}
		}

		// Null clears the cache, so the next read reloads from settings.
		mCurrentAuthState.set(newState)
		authStateFlow.value = newState

		return newState
	}
}
