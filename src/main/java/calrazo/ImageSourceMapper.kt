package calrazo

import image.ImageSource
import mapping.MapperContext

class ImageSourceMapper : Mapper<ImageSource, Any> {
    override fun map(
        value: ImageSource,
        mapperContext: MapperContext,
    ): Any? {
        val imageSource = value
        // Unwraps the source with no conversion.
        return imageSource.value
    }
}
