/*
 * Declares a Flow that emits sets of scope strings as they change.
 */
package app.login.api

import kotlinx.coroutines.flow.Flow

interface ScopesSource {

    fun getScopes(): Flow<Set<String>>
}
