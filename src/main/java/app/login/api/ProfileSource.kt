/*
 * Declares a lookup returning the DepartmentPage for a profile id in a ResultHolder.
 */
package app.login.api

import app.content.ResultHolder
import page.DepartmentPage

interface ProfileSource {

    fun getProfile(profileId: String): ResultHolder<DepartmentPage>
}
