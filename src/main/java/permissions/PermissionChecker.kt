/*
 * Contract answering whether a permission holds, given a Context and a collapsedTopics string.
 */
package permissions

import android.content.Context

interface PermissionChecker {
    fun hasPermission(activity: Context, collapsedTopics: String): Boolean
}
