/*
 * Coil mapper that resolves an android.resource URI naming a resource by type and name into one
 * naming it by numeric id, using the named package's Resources. Any other URI maps to null.
 */
package calrazo

import android.content.ContentResolver
import android.net.Uri
import coil.map.Mapper
import coil.request.Options

class AndroidResourceUriMapper : Mapper<Uri, Uri> {
    override fun map(value: Uri, mapperContext: Options): Uri? {
        val isSchemeAndroid = value.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE
        val isValidForAndroid = isSchemeAndroid && !value.authority.isNullOrBlank() && value.pathSegments.size == 2

        return when {
            isValidForAndroid -> {
                val _authority = value.authority ?: ""
                val resources = mapperContext.context.packageManager.getResourcesForApplication(_authority)
                val pathSegments = value.pathSegments
                val type = pathSegments[0]
                val name = pathSegments[1]
                val id = resources.getIdentifier(name, type, _authority)
                val isResourcePresent = id != 0

                // getIdentifier returns 0 when nothing matches, and that throws
                // IllegalStateException here.
                check(isResourcePresent) { "Invalid android.resource URI: $value" }

                Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://$_authority/$id")
            }
            else -> null
        }
    }
}
