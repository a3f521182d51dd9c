/*
 * Reads and writes StoredLastSearchTerms as a JSON object with one "searchTerms" array of strings,
 * using Moshi. fromJson skips unknown keys and keeps the last "searchTerms" if the key repeats. It
 * fails if the list is null or absent. toJson always writes that one key. The list adapter is
 * obtained from Moshi once, when this adapter is built.
 */
package de.fenvatec.oneapp.oneapp.search.impl.data.source.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class StoredLastSearchTermsJsonAdapter(moshi: Moshi) : JsonAdapter<StoredLastSearchTerms>() {
    private val options: JsonReader.Options = JsonReader.Options.of("searchTerms")

    private val searchTermsAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java,
                    String::class.java), emptySet(), "searchTerms")

    override fun fromJson(reader: JsonReader): StoredLastSearchTerms {
        var searchTerms: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Any name other than "searchTerms" gives -1. It is skipped together with its value,
            // so extra keys in stored data are tolerated.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    searchTerms = this.searchTermsAdapter.fromJson(reader)
                    if (searchTerms == null)
                        throw Util.unexpectedNull("searchTerms", "searchTerms", reader)
                }
            }
        }
        reader.endObject()
        // An empty array is accepted and yields an empty list. Only a missing key fails here.
        if (searchTerms == null)
            throw Util.missingProperty("searchTerms", "searchTerms", reader)
        return StoredLastSearchTerms(
                searchTerms
        )
    }

    /**
     * A null value is refused. The key written matches the options entry, so stored output reads
     * back through fromJson.
     */
    override fun toJson(writer: JsonWriter, value: StoredLastSearchTerms?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                    " values.")
        }
        writer.beginObject()
        writer.name("searchTerms")
        this.searchTermsAdapter.toJson(writer, value.searchTerms)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(StoredLastSearchTerms)"
    }
}
