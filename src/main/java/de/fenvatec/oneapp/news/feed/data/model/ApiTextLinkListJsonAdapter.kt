/*
 * Reads and writes ApiTextLinkList as a JSON object with the keys type, title, textLinks and
 * footerLink. fromJson sends each key to the adapter built for that property and records in a bit
 * mask whether type appeared. It then calls the plain constructor, or a defaults constructor found
 * by reflection and kept in cachedConstructor. toJson writes the four keys in a fixed order.
 * Nested ApiTextLink values go through adapters taken from the Moshi instance passed in.
 */
package de.fenvatec.oneapp.news.feed.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import de.fenvatec.oneapp.core.shared.data.model.ApiTextLink
import java.lang.reflect.Constructor

internal class ApiTextLinkListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiTextLinkList>() {
    /**
     * selectName returns a key's position in this list, and the when branches 0 to 3 in fromJson
     * rely on that order. A new key needs a branch with the matching index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "title", "textLinks", "footerLink")

    private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "type")

    private val titleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "title")

    private val textLinksAdapter: JsonAdapter<List<ApiTextLink>> = moshi.adapter(Types.newParameterizedType(List::class.java, ApiTextLink::class.java),
        emptySet(), "textLinks")

    private val footerLinkAdapter: JsonAdapter<ApiTextLink?> = moshi.adapter(ApiTextLink::class.java,
        emptySet(), "footerLink")

    override fun toString(): String = "GeneratedJsonAdapter(ApiTextLinkList)"

    override fun fromJson(reader: JsonReader): ApiTextLinkList {
        var type: String? = null
        var title: String? = null
        var textLinks: List<ApiTextLink>? = null
        var footerLink: ApiTextLink? = null
        reader.beginObject()
        // Bit 0 stands for the defaulted type parameter. Starting at -1, with all bits set, marks
        // it as absent until the key is read.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                            "type", reader)
                    // Clearing bit 0 turns -1 into -2 (0xfffffffe), which records that type was
                    // supplied.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    title = titleAdapter.fromJson(reader)
                    // no mask change - title is nullable
                }
                // An explicit JSON null fails here with unexpectedNull. An absent key leaves
                // textLinks null, and that fails after the loop with missingProperty.
                2 -> textLinks = textLinksAdapter.fromJson(reader) ?: throw Util.unexpectedNull("textLinks",
                        "textLinks", reader)
                3 -> {
                    footerLink = footerLinkAdapter.fromJson(reader)
                    // no mask change - footerLink is nullable
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value lets the input carry fields this class
                    // does not model.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Mask -2 means type was read, so the plain constructor is enough. Any other mask needs
        // the Kotlin default for type.
        if (mask0 == 0xfffffffe.toInt()) {
            // Non-reflection call
            @Suppress("UNCHECKED_CAST")
            return ApiTextLinkList(
                type = type as String,
                title = title,
                textLinks = textLinks ?: throw Util.missingProperty("textLinks", "textLinks", reader),
                footerLink = footerLink
            )
        } else {
            // Reflection call
            val localConstructor: Constructor<ApiTextLinkList> = this.cachedConstructor
                ?: ApiTextLinkList::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                        List::class.java, ApiTextLink::class.java, Integer.TYPE,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
            // The last two arguments are the mask and the marker slot, passed as null. With bit 0
            // still set, the defaults constructor uses "textLinkList" for type. For example, an
            // object without a type key keeps mask -1 and yields type "textLinkList".
            return localConstructor.newInstance(
                type,
                title,
                textLinks ?: throw Util.missingProperty("textLinks", "textLinks", reader),
                footerLink,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ApiTextLinkList?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("title")
        titleAdapter.toJson(writer, value.title)
        writer.name("textLinks")
        textLinksAdapter.toJson(writer, value.textLinks)
        writer.name("footerLink")
        footerLinkAdapter.toJson(writer, value.footerLink)
        writer.endObject()
    }

    @Volatile
    private var cachedConstructor: Constructor<ApiTextLinkList>? = null
}
