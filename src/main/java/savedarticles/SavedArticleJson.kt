/*
 * Turns stored JSON strings back into reference, image and tracking models through adapters that
 * share one Moshi instance. The instance and each adapter are built lazily on first use.
 * DbReference subtypes are chosen by a label field in the JSON.
 */
package savedarticles

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import de.fenvatec.oneapp.news.savedarticles.impl.data.source.impl.model.DbImage
import de.fenvatec.oneapp.news.savedarticles.impl.data.source.impl.model.DbReference
import de.fenvatec.oneapp.news.savedarticles.impl.data.source.impl.model.DbTracking

class SavedArticleJson {
    /**
     * lazy accepts MoshiFactory directly because the object is itself a function returning Moshi.
     */
    private val moshi by lazy(MoshiFactory)
    val teaserType by lazy { moshi.adapter(TeaserType::class.java) }
    val imageSize by lazy { moshi.adapter(ImageSize::class.java) }
    val referenceAdapter by lazy { moshi.adapter(DbReference::class.java) }
    val imageAdapter by lazy { moshi.adapter(DbImage::class.java) }
    val trackingAdapter by lazy { moshi.adapter(DbTracking::class.java) }

    /**
     * fromJson returns null for the JSON literal null and throws on malformed input.
     */
    fun imageFromJson(json: String) = imageAdapter.fromJson(json)
    fun referenceFromJson(json: String) = referenceAdapter.fromJson(json)
    fun trackingFromJson(json: String) = trackingAdapter.fromJson(json)

    private object MoshiFactory : () -> Moshi {
        override fun invoke() = Moshi.Builder()
            .add(
                PolymorphicJsonAdapterFactory.of(
                    // Base class
                    DbReference::class.java,
                    // Key for the label/key object. Field value can be different in the Json
                    "labelKey"
                )
                    // Additional "type" label that gets added on serialization and is used for
                    // deserialization.
                    .withSubtype(DbReference.Native::class.java, "native")
                    .withSubtype(DbReference.MailTo::class.java, "mailto")
                    .withSubtype(DbReference.Web::class.java, "web")
                    .withSubtype(DbReference.Unknown::class.java, "unknown")
            )
            .build()
    }
}
