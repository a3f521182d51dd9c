/*
 * Grants a permission only when its string equals the app's teaser client source resource; every
 * other string is denied.
 */
package app.presentation2

import android.content.Context
import de.schwabo.newsapp.R
import permissions.PermissionChecker

class TeaserClientSourceMatcher: PermissionChecker {
    override fun hasPermission(context: Context, permission: String): Boolean {
        // Exact string comparison.
        return permission == context.getString(R.string.teaser_client_source)
    }
}
