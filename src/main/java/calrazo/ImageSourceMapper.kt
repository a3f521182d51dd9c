/*
 * Coil mapper that hands Coil an ImageSource's href as the data to load.
 */
package calrazo

import app.content.ImageSource
import coil.map.Mapper
import coil.request.Options

class ImageSourceMapper : Mapper<ImageSource, Any> {
    override fun map(
        value: ImageSource,
        mapperContext: Options,
    ): Any? {
        val imageSource = value
        return imageSource.href
    }
}
