/*
 * Converts ApiPushRegistrationRequest to and from a JSON object with eight required fields, using
 * Moshi. Reading walks the object's names, fills one nullable local per field, and then, once the
 * closing brace is consumed, checks that each field was seen before calling the constructor.
 * Writing emits every field in a fixed order. The sub-adapters are fetched from the Moshi instance
 * once, at construction, and reused on every call. One String adapter serves all five text fields.
 * Unknown keys are skipped, so extra fields in the input do not fail parsing.
 */
package de.fenvatec.oneapp.oneapp.push.impl.data.source.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class ApiPushRegistrationRequestJsonAdapter(moshi: Moshi) :
        JsonAdapter<ApiPushRegistrationRequest>() {
    /**
     * The position of each name here is the index that selectName returns and fromJson switches
     * on. Reordering these strings means renumbering the when branches; for example, "appVersion"
     * is index 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("appId", "channelIds",
            "deviceId", "platformVersion", "platformName", "appVersion", "browserVersion",
            "browserType")

    /**
     * The value is a primitive long. The name argument only labels the lookup and does not tie the
     * adapter to a field.
     */
    private val appIdAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "appId")

    /**
     * The list elements use the boxed Long type, because generic type arguments cannot be
     * primitives.
     */
    private val channelIdsAdapter: JsonAdapter<List<Long>> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java,
                    Long::class.javaObjectType), emptySet(), "channelIds")

    /**
     * Despite the "deviceId" label, this single adapter reads and writes all five String fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "deviceId")

    private val browserVersionAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "browserVersion")

    /**
     * Names may arrive in any order. Each branch overwrites its local, so if a key is duplicated
     * the last value wins. Parsing fails on the first null value for a known field. Otherwise it
     * fails after the object closes, on the first absent field in declared order: an object
     * missing both appId and deviceId reports appId.
     */
    override fun fromJson(reader: JsonReader): ApiPushRegistrationRequest {
        var appId: Long? = null
        var channelIds: List<Long>? = null
        var deviceId: String? = null
        var platformVersion: String? = null
        var platformName: String? = null
        var appVersion: String? = null
        var browserVersion: Int? = null
        var browserType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the matching option. On -1 it leaves the name
            // unconsumed, which is why skipName must run before skipValue.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    appId = appIdAdapter.fromJson(reader)
                    // A null for a required field is rejected here, with the field name and reader
                    // path. It does not pass through to be reported later as a missing property.
                    if (appId == null)
                        throw Util.unexpectedNull("appId", "appId", reader)
                }
                1 -> {
                    channelIds = channelIdsAdapter.fromJson(reader)
                    if (channelIds == null)
                        throw Util.unexpectedNull("channelIds", "channelIds", reader)
                }
                2 -> {
                    deviceId = stringAdapter.fromJson(reader)
                    if (deviceId == null)
                        throw Util.unexpectedNull("deviceId", "deviceId", reader)
                }
                3 -> {
                    platformVersion = stringAdapter.fromJson(reader)
                    if (platformVersion == null)
                        throw Util.unexpectedNull("platformVersion", "platformVersion", reader)
                }
                4 -> {
                    platformName = stringAdapter.fromJson(reader)
                    if (platformName == null)
                        throw Util.unexpectedNull("platformName", "platformName", reader)
                }
                5 -> {
                    appVersion = stringAdapter.fromJson(reader)
                    if (appVersion == null)
                        throw Util.unexpectedNull("appVersion", "appVersion", reader)

                }
                6 -> {
                    browserVersion = browserVersionAdapter.fromJson(reader)
                    if (browserVersion == null)
                        throw Util.unexpectedNull("browserVersion", "browserVersion", reader)
                }
                7 -> {
                    browserType = stringAdapter.fromJson(reader)
                    if (browserType == null)
                        throw Util.unexpectedNull("browserType", "browserType", reader)
                }
            }
        }
        reader.endObject()
        // These checks run only after the whole object is consumed, and in field order, so only
        // the first missing field is named. They also smart-cast each local to non-null for the
        // constructor call.
        if (appId == null)
            throw Util.missingProperty("appId", "appId", reader)
        if (channelIds == null)
            throw Util.missingProperty("channelIds", "channelIds", reader)
        if (deviceId == null)
            throw Util.missingProperty("deviceId", "deviceId", reader)
        if (platformVersion == null)
            throw Util.missingProperty("platformVersion", "platformVersion", reader)
        if (platformName == null)
            throw Util.missingProperty("platformName", "platformName", reader)
        if (appVersion == null)
            throw Util.missingProperty("appVersion", "appVersion", reader)
        if (browserVersion == null)
            throw Util.missingProperty("browserVersion", "browserVersion", reader)
        if (browserType == null)
            throw Util.missingProperty("browserType", "browserType", reader)
        // The arguments are positional, so they must match the constructor's parameter order.
        return ApiPushRegistrationRequest(
                appId,
                channelIds,
                deviceId,
                platformVersion,
                platformName,
                appVersion,
                browserVersion,
                browserType
        )
    }

    /**
     * A null value is refused. Otherwise all eight keys are written every time, in this order,
     * whatever order they were read in. The keys equal the options strings, so the output parses
     * back through fromJson.
     */
    override fun toJson(writer: JsonWriter, value: ApiPushRegistrationRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                    " values.")
        }
        writer.beginObject()
        writer.name("appId")
        appIdAdapter.toJson(writer, value.appId)
        writer.name("channelIds")
        channelIdsAdapter.toJson(writer, value.channelIds)
        writer.name("deviceId")
        stringAdapter.toJson(writer, value.deviceId)
        writer.name("platformVersion")
        stringAdapter.toJson(writer, value.platformVersion)
        writer.name("platformName")
        stringAdapter.toJson(writer, value.platformName)
        writer.name("appVersion")
        stringAdapter.toJson(writer, value.appVersion)
        writer.name("browserVersion")
        browserVersionAdapter.toJson(writer, value.browserVersion)
        writer.name("browserType")
        stringAdapter.toJson(writer, value.browserType)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ApiPushRegistrationRequest)"
    }
}
