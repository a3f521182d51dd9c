/*
 * Persists the login type as its enum name in private shared preferences and exposes it as a flow.
 * Preference change keys are shared only while subscribed and filtered down to the login type key,
 * and each match re-reads the stored value.
 */
package login.data

import android.content.Context
import app.config2.LoginType
import app.pausing.PausingScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import prefs.changes

internal const val LOGIN_TYPE_KEY = "auth.status.loginType"

class InternalLoginTypeProviderImpl(context: Context) : InternalLoginTypeProvider {

    private val prefs = context.getSharedPreferences("loginType", Context.MODE_PRIVATE)
    private val loginTypeState = prefs.changes()
        .shareIn(PausingScope(), SharingStarted.WhileSubscribed())

    private val loginTypeFlow =
        FilteredLoginStatusFlow(loginTypeState)
            .onStart {
                // Emits the key once on collection, so subscribers get the current value before
                // any change occurs.
                emit(LOGIN_TYPE_KEY)
            }.mapLatest {
                // A missing or empty value becomes null, and a name that matches no constant makes
                // valueOf throw, which also yields null.
                prefs.getString(it, null)
                    ?.takeUnless { jwt -> jwt.isEmpty() }
                    ?.let { type ->
                        try {
                            LoginType.valueOf(type)
                        } catch (ex: Exception) {
                            // Log tag and calling method are looked up; no message is written.
                            InternalLoginTypeProviderImpl::class.simpleName
                            Exception().stackTrace.firstOrNull()?.methodName
                            null
                        }
                    }
            }

    override fun getLoginTypeFlow() = loginTypeFlow

    override fun clearLoginType() {
        prefs.edit()
            .remove(LOGIN_TYPE_KEY)
            .apply()
    }

    /**
     * apply updates the in-memory value at once and writes to disk asynchronously.
     */
    override fun saveLoginType(loginType: LoginType) {
        prefs.edit()
            .putString(LOGIN_TYPE_KEY, loginType.name)
            .apply()
    }
}
