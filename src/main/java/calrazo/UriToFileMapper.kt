/*
 * Coil mapper that turns a local URI with no scheme or the file scheme and an absolute path into a
 * File.
 */
package calrazo

import android.content.ContentResolver
import android.net.Uri
import java.io.File
import coil.map.Mapper
import coil.request.Options
import uriutil.UriUtils

class UriToFileMapper : Mapper<Uri, File> {
    override fun map(value: Uri, mapperContext: Options): File? {
        return if (
            !UriUtils.isRemote(value) &&
            (value.scheme == null || value.scheme == ContentResolver.SCHEME_FILE) &&
            value.path.orEmpty().startsWith('/') &&
            value.pathSegments.lastOrNull() != null
        ) File(value.path!!) else null
    }
}
