/*
 * Holds a saved-article entry as the API sends it and maps it to the app's SavedArticleInfo,
 * converting the nested reference, tracking and lead image.
 */
package de.fenvatec.oneapp.core.shared.data.model

import app.content.SavedArticleInfo
import tracking.TrackingMapper
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiBookmark(
    val type: String = "articleBookmark",
    val reference: ApiReference,
    val tracking: ApiTracking?,
    val kicker: String?,
    val headline: String,
    val leadImage: ApiImage?,
    val byline: String?
) {

  /**
   * The unnamed third argument is passed as null, and absent tracking or leadImage also stay null.
   */
  fun toBookmark() = SavedArticleInfo(
      reference = reference.toReference(),
      tracking = tracking?.let(TrackingMapper::toTracking),
      null,
      kicker = kicker,
      headline = headline,
      image = leadImage?.toImageBlock(),
      byline = byline
  )

}
