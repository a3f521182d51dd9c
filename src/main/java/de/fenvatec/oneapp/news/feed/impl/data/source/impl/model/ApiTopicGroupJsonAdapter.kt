/*
 * Converts between ApiTopicGroup instances and JSON objects with the keys type, topic, title,
 * pageReference and content. fromJson reads values through four adapters taken from the Moshi
 * instance: one for non-null strings, one for the nullable title, one for ApiReference and one for
 * the content list. Only type is tracked in the bit mask, because only type has a default. topic,
 * pageReference and content must be present and non-null, while title may be missing or null. When
 * type is absent, the default-argument constructor is found by reflection once, cached in
 * constructorRef, and given the mask so type becomes "topicGroup".
 */
package de.fenvatec.oneapp.news.feed.impl.data.source.impl.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import de.fenvatec.oneapp.core.shared.data.model.ApiReference
import api.fallback.FallbackProvider
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [ApiTopicGroup].
 */
class ApiTopicGroupJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiTopicGroup>() {

    /**
     * Each name's position is the selectName result handled in fromJson: type 0, topic 1, title 2,
     * pageReference 3, content 4.
     */
    val options: JsonReader.Options =
        JsonReader.Options.of("type", "topic", "title", "pageReference", "content")
    /**
     * Used for both type and topic.
     */
    val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")
    /**
     * Typed String? so a JSON null title is stored as null; fromJson applies no null check to this
     * value.
     */
    val titleAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")
    val referenceAdapter: JsonAdapter<ApiReference> =
        moshi.adapter(ApiReference::class.java, emptySet(), "pageReference")
    /**
     * Unlike in the cluster adapters, the elements are declared non-null here, matching toBlock,
     * which maps every entry without filtering.
     */
    val contentAdapter: JsonAdapter<List<FallbackProvider>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                FallbackProvider::class.java,
            ),
            emptySet(),
            "content",
        )

    @Volatile
    var constructorRef: Constructor<ApiTopicGroup>? = null

    override fun fromJson(reader: JsonReader): ApiTopicGroup {
        reader.beginObject()
        var type: String? = null
        // -1 marks all parameters as unsupplied; reading type clears bit 0, which gives -2.
        var mask = -1
        var topic: String? = null
        var title: String? = null
        var pageReference: ApiReference? = null
        var content: List<FallbackProvider>? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    type = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "type",
                            "type",
                            reader,
                        )
                    mask = mask and 1.inv()
                }
                1 -> topic = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "topic",
                        "topic",
                        reader,
                    )
                // No null check and no mask bit: an absent title and a null title both end as
                // null, because title has no default to fall back on.
                2 -> title = this.titleAdapter.fromJson(reader)
                // An explicit null throws immediately; an absent key is reported after the loop.
                3 -> pageReference = this.referenceAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "pageReference",
                        "pageReference",
                        reader,
                    )
                4 -> content = this.contentAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "content",
                        "content",
                        reader,
                    )
                -1 -> {
                    // Skips the name and value of any key outside options, so the rest of the
                    // object can still be read to its end.
                    reader.skipName()
                    reader.skipValue()
                }
                else -> {}
            }
        }
        reader.endObject()
        // -2 means type was supplied. For example, an object with type "t", topic "x", a
        // pageReference object and content [] but no title reaches this branch with title null.
        val result = if (mask == -2) {
            // All parameters present
            ApiTopicGroup(
                type = type as String,
                topic = topic ?: throw Util.missingProperty("topic", "topic", reader),
                title = title,
                pageReference = pageReference ?: throw Util.missingProperty(
                    "pageReference",
                    "pageReference",
                    reader,
                ),
                content = content ?: throw Util.missingProperty("content", "content", reader),
            )
        } else {
            // The parameter classes follow the declaration order type, topic, title,
            // pageReference, content, then the Int mask and the marker class Kotlin adds for
            // default arguments. Any change to the property list requires this list to change too.
            val constructor =
                this.constructorRef ?: ApiTopicGroup::class
                    .java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        ApiReference::class.java,
                        List::class.java,
                        Int::class.java,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
            // type goes in as null with bit 0 set, so the constructor substitutes "topicGroup";
            // the last argument fills the marker slot and is null.
            constructor.newInstance(
                type,
                topic ?: throw Util.missingProperty(
                    "topic",
                    "topic",
                    reader,
                ),
                title,
                pageReference ?: throw Util.missingProperty(
                    "pageReference",
                    "pageReference",
                    reader,
                ),
                content ?: throw Util.missingProperty(
                    "content",
                    "content",
                    reader,
                ),
                mask,
                null,
            )
        }
        return result
    }

    /**
     * Writes all five keys in order. title goes through titleAdapter, so a null title becomes a
     * JSON null, subject to the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: ApiTopicGroup?) {
        val value = value_
            ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("type")
        this.stringAdapter.toJson(writer, value.type)
        writer.name("topic")
        this.stringAdapter.toJson(writer, value.topic)
        writer.name("title")
        this.titleAdapter.toJson(writer, value.title)
        writer.name("pageReference")
        this.referenceAdapter.toJson(writer, value.pageReference)
        writer.name("content")
        this.contentAdapter.toJson(writer, value.content)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ApiTopicGroup)"
}
