package calrazo

import android.net.Uri
import mapping.MapperContext

class StringToUriMapper : Mapper<String, Uri> {
    override fun map(value: String, mapperContext: MapperContext): Uri? {
        // Uri.parse does not validate, so this never returns null.
        return Uri.parse(value)
    }
}
