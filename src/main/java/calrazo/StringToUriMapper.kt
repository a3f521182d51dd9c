/*
 * Coil mapper that parses every String with Uri.parse and never declines one.
 */
package calrazo

import android.net.Uri
import coil.map.Mapper
import coil.request.Options

class StringToUriMapper : Mapper<String, Uri> {
    override fun map(value: String, mapperContext: Options): Uri? {
        return Uri.parse(value)
    }
}
