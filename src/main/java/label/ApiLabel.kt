package label

import com.squareup.moshi.Json

/**
 * A teaser label as the content API sends it; names the app doesn't know read as UNKNOWN
 * (the enum default registered in KoinAppModule).
 */
enum class ApiLabel {
    @Json(name = "brandPlus") BRAND_PLUS,
    @Json(name = "commentary") COMMENTARY,
    @Json(name = "exclusive") EXCLUSIVE,
    @Json(name = "live") LIVE,
    @Json(name = "opinion") OPINION,
    @Json(name = "magazine") MAGAZINE,
    @Json(name = "onlineBlog") ONLINE_BLOG,
    @Json(name = "imageGallery") IMAGE_GALLERY,
    @Json(name = "video") VIDEO,
    @Json(name = "unknown") UNKNOWN
}
