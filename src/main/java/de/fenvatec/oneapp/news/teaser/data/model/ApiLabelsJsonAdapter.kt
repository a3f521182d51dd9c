/*
 * Converts ApiLabels to and from JSON with Moshi's streaming API, passing each value to adapters
 * obtained once at construction. Reading collects fields in any order into locals and skips
 * unknown keys. The object is built only after the closing brace, which is when missing required
 * lists can be reported.
 */
package de.fenvatec.oneapp.news.teaser.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import label.ApiLabel

internal class ApiLabelsJsonAdapter(moshi: Moshi) : JsonAdapter<ApiLabels>() {
    private val options: JsonReader.Options = JsonReader.Options.of("content", "structure", "combined")
    /**
     * Serves both content and combined, since both are lists of ApiLabel.
     */
    private val contentAdapter: JsonAdapter<List<ApiLabel>> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, ApiLabel::class.java), emptySet(), "content")
    private val structureAdapter: JsonAdapter<ApiLabel?> = moshi.adapter(ApiLabel::class.java, emptySet(), "structure")

    override fun toString(): String = "GeneratedJsonAdapter(ApiLabels)"

    override fun toJson(writer: JsonWriter, value: ApiLabels?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("content")
        contentAdapter.toJson(writer, value.content)
        writer.name("structure")
        structureAdapter.toJson(writer, value.structure)
        writer.name("combined")
        contentAdapter.toJson(writer, value.combined)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ApiLabels {
        var content: List<ApiLabel>? = null
        var structure: ApiLabel? = null
        var combined: List<ApiLabel>? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // selectName gives the position of the name in options, or -1 for an unlisted name; a
            // repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                // A JSON null for content fails here with unexpectedNull, while an absent key
                // fails later with missingProperty.
                0 -> content = contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content", reader)
                1 -> structure = structureAdapter.fromJson(reader)
                2 -> combined = contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("combined", "combined", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Example: {"combined":[]} throws missingProperty for content, while
        // {"content":[],"combined":[]} yields an ApiLabels whose structure is null.
        return ApiLabels(
            content ?: throw Util.missingProperty("content", "content", reader),
            structure,
            combined ?: throw Util.missingProperty("combined", "combined", reader)
        )
    }
}
