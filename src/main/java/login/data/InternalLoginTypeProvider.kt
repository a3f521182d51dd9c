/*
 * Declares observing, saving and clearing of the persisted login type.
 */
package login.data

import app.config2.LoginType
import kotlinx.coroutines.flow.Flow

interface InternalLoginTypeProvider {
    fun getLoginTypeFlow(): Flow<LoginType?>
    fun saveLoginType(loginType: LoginType)
    fun clearLoginType()
}
