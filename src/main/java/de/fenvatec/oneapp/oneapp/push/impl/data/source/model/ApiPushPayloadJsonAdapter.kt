/*
 * Reads and writes ApiPushPayload as a JSON object with six keys. pushChannelIds and body are
 * required and non-null. title, image, reference and tracking are optional and stay null when
 * absent or null. Each value is decoded by an adapter from the given Moshi instance. A single
 * nullable string adapter is shared by title and image, and ApiReference and ApiTracking are
 * parsed by whatever adapters Moshi resolves for them.
 */
package de.fenvatec.oneapp.oneapp.push.impl.data.source.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import de.fenvatec.oneapp.core.shared.data.model.ApiReference
import de.fenvatec.oneapp.core.shared.data.model.ApiTracking

internal class ApiPushPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<ApiPushPayload>() {
    private val options: JsonReader.Options = JsonReader.Options.of("pushChannelIds", "title", "body",
            "image", "reference", "tracking")

    private val listOfLongAdapter: JsonAdapter<List<Long>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
            emptySet(), "pushChannelIds")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "title")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "body")

    private val nullableApiReferenceAdapter: JsonAdapter<ApiReference?> =
            moshi.adapter(ApiReference::class.java, emptySet(), "reference")

    private val nullableApiTrackingAdapter: JsonAdapter<ApiTracking?> =
            moshi.adapter(ApiTracking::class.java, emptySet(), "tracking")

    override fun fromJson(reader: JsonReader): ApiPushPayload {
        reader.beginObject()
        var pushChannelIds: List<Long>? = null
        var title: String? = null
        var body: String? = null
        var image: String? = null
        var reference: ApiReference? = null
        var tracking: ApiTracking? = null
        while (reader.hasNext()) {
            // The branch index follows the order of the names in options, so adding or reordering
            // a key means changing the options list and these branches together.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // An empty array [] is accepted as an empty list, but null throws unexpectedNull.
                0 -> pushChannelIds = listOfLongAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "pushChannelIds", "pushChannelIds", reader)

                1 -> title = nullableStringAdapter.fromJson(reader)
                // body is the only required string: {"body":null} fails here, while an absent body
                // fails later with missingProperty.
                2 -> body = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body", "body",
                        reader)

                3 -> image = nullableStringAdapter.fromJson(reader)
                4 -> reference = nullableApiReferenceAdapter.fromJson(reader)
                5 -> tracking = nullableApiTrackingAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Example: {"pushChannelIds":[4],"body":"Hi","image":null,"foo":1} builds a payload with
        // channel 4 and body "Hi". Its title, image, reference and tracking are all null, and
        // "foo" is skipped.
        return ApiPushPayload(
            pushChannelIds = pushChannelIds ?: throw Util.missingProperty("pushChannelIds",
                    "pushChannelIds", reader),
            title = title,
            body = body ?: throw Util.missingProperty("body", "body", reader),
            image = image,
            reference = reference,
            tracking = tracking
        )
    }

    override fun toJson(writer: JsonWriter, value: ApiPushPayload?) {
        // Null input throws instead of writing JSON null; wrap the adapter with nullSafe() for
        // nullable values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pushChannelIds")
        listOfLongAdapter.toJson(writer, value.pushChannelIds)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("body")
        stringAdapter.toJson(writer, value.body)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value.image)
        writer.name("reference")
        nullableApiReferenceAdapter.toJson(writer, value.reference)
        writer.name("tracking")
        nullableApiTrackingAdapter.toJson(writer, value.tracking)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ApiPushPayload)"
}
