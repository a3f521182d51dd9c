/*
 * Reads and writes ApiPushConfig as a JSON object with "availableChannels", "defaultChannelIds"
 * and "appId", all required and non-null. List and nested-object values go to adapters obtained
 * from the given Moshi instance. Each ApiPushChannel and the appId wrapper are therefore parsed by
 * whatever adapter Moshi resolves for those types. Unknown keys are skipped, and a repeated key
 * keeps its last value.
 */
package de.fenvatec.oneapp.oneapp.push.impl.data.source.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

internal class ApiPushConfigJsonAdapter(moshi: Moshi) : JsonAdapter<ApiPushConfig>() {
    private val options: JsonReader.Options = JsonReader.Options.of("availableChannels",
            "defaultChannelIds", "appId")

    /**
     * Types.newParameterizedType builds the List<ApiPushChannel> type, so Moshi returns a list
     * adapter whose elements go through the ApiPushChannel adapter.
     */
    private val nullableListOfApiPushChannelAdapter: JsonAdapter<List<ApiPushChannel>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ApiPushChannel::class.java),
            emptySet(), "availableChannels")

    /**
     * javaObjectType asks for boxed java.lang.Long elements, as a generic List holds them;
     * Long::class.java would name the primitive long.
     */
    private val nullableListOfLongAdapter: JsonAdapter<List<Long>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
            emptySet(), "defaultChannelIds")

    private val apiPushAppIdWrapperAdapter: JsonAdapter<ApiPushAppIdWrapper> =
            moshi.adapter(ApiPushAppIdWrapper::class.java, emptySet(), "appId")

    override fun fromJson(reader: JsonReader): ApiPushConfig {
        reader.beginObject()
        var availableChannels: List<ApiPushChannel>? = null
        var defaultChannelIds: List<Long>? = null
        var appId: ApiPushAppIdWrapper? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // Despite the adapter's name, a JSON null for the list is rejected here with
                // unexpectedNull; an empty array [] is accepted.
                0 -> availableChannels = nullableListOfApiPushChannelAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("availableChannels", "availableChannels",
                        reader)

                1 -> defaultChannelIds = nullableListOfLongAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("defaultChannelIds",
                        "defaultChannelIds", reader)

                2 -> appId = apiPushAppIdWrapperAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "appId", "appId", reader)
            }
        }
        reader.endObject()
        // Example: {"availableChannels":[],"defaultChannelIds":[1,2],"appId":{"android":7}} builds
        // a config with no channels and defaults 1 and 2; leaving out "appId" throws
        // missingProperty here.
        return ApiPushConfig(
            availableChannels = availableChannels ?: throw Util.missingProperty("availableChannels",
                    "availableChannels", reader),
            defaultChannelIds = defaultChannelIds ?: throw Util.missingProperty("defaultChannelIds",
                    "defaultChannelIds", reader),
            appId = appId ?: throw Util.missingProperty("appId", "appId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ApiPushConfig?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("availableChannels")
        nullableListOfApiPushChannelAdapter.toJson(writer, value.availableChannels)
        writer.name("defaultChannelIds")
        nullableListOfLongAdapter.toJson(writer, value.defaultChannelIds)
        writer.name("appId")
        apiPushAppIdWrapperAdapter.toJson(writer, value.appId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ApiPushConfig)"
}
