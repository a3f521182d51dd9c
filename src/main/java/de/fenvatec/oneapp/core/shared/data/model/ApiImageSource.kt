/*
 * Holds one image rendition's address and pixel size from the API and copies them into the app's
 * ImageSource.
 */
package de.fenvatec.oneapp.core.shared.data.model

import app.content.ImageSource
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiImageSource(
    val href: String,
    val width: Int,
    val height: Int
) {

  fun toImageSource() = ImageSource(
      href = href,
      width = width,
      height = height
  )

}
