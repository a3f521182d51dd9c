/*
 * Reads and writes ApiErrorBody as a JSON object with keys error, message and errorId, handing
 * each value to an adapter taken from the given Moshi instance. Reading fills local nullable
 * variables while walking the object and builds the body only after the object is closed, so key
 * order does not matter. Writing emits all three keys in a fixed order.
 */
package de.fenvatec.oneapp.core.shared.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiErrorBodyJsonAdapter(moshi: Moshi) : JsonAdapter<ApiErrorBody>() {

    /**
     * The order here fixes the indices that selectName returns: error is 0, message is 1 and
     * errorId is 2.
     */
    private val options = JsonReader.Options.of("error", "message", "errorId")
    private val errorAdapter = moshi.adapter<String>(String::class.java, emptySet(), "error")
    private val messageAdapter = moshi.adapter<ApiErrorMessage>(ApiErrorMessage::class.java, emptySet(), "message")
    /**
     * This adapter is nullable, so a JSON null for errorId is accepted, unlike for error and
     * message.
     */
    private val errorIdAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "errorId")

    override fun fromJson(reader: JsonReader): ApiErrorBody {
        var error: String? = null
        var message: ApiErrorMessage? = null
        var errorId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for a required key fails at once. If a key appears twice, the
                // last value wins.
                0 -> error = errorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("error", "error", reader)
                1 -> message = messageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
                2 -> errorId = errorIdAdapter.fromJson(reader)
                -1 -> { // Unknown name, skip it.
                    // selectName returned -1 without consuming the name, so the name must be
                    // skipped before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required key that never appeared fails here, after the whole object has been consumed.
        return ApiErrorBody(
            error ?: throw Util.missingProperty("error", "error", reader),
            message ?: throw Util.missingProperty("message", "message", reader),
            errorId
        )
    }

    override fun toJson(writer: JsonWriter, value: ApiErrorBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.apply {
            beginObject()
            name("error")
            errorAdapter.toJson(this, value.error)

            name("message")
            messageAdapter.toJson(this, value.message)

            // errorId is passed to its adapter even when null; whether a null is written depends
            // on the writer's settings.
            name("errorId")
            errorIdAdapter.toJson(this, value.errorId)
            endObject()
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ApiErrorBody)"
    }
}
