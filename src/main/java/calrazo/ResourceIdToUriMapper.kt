/*
 * Coil mapper that turns an Int into an android.resource URI of this app's package when the app's
 * own Resources know it as a resource id. Any other Int maps to null.
 */
package calrazo

import android.content.ContentResolver
import android.content.res.Resources
import android.net.Uri
import coil.map.Mapper
import coil.request.Options

class ResourceIdToUriMapper : Mapper<Int, Uri> {
    override fun map(
        value: Int,
        mapperContext: Options,
    ): Uri? {
        val resourceId = value
        val context = mapperContext.context
        // Unknown ids throw NotFoundException, which counts as absent.
        val exists = try {
            context.resources.getResourceEntryName(resourceId) != null
        } catch (e: Resources.NotFoundException) {
            false
        }
        return when {
            exists -> {
                Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://${context.packageName}/$resourceId")
            }
            else -> {
                null
            }
        }
    }
}
