/*
 * Declares a no-argument call returning PaginatedTeasers wrapped in a ResultHolder.
 */
package app.login.api

import app.content.ResultHolder
import app.content4.PaginatedTeasers

interface UserStateSource {

    fun getUserState(): ResultHolder<PaginatedTeasers>
}
