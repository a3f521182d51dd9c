/*
 * Declares a lookup returning PaginatedTeasers for a user id in a ResultHolder.
 */
package app.login.api

import app.content.ResultHolder
import app.content4.PaginatedTeasers

interface UserSource {

    fun getUser(userId: String): ResultHolder<PaginatedTeasers>
}
