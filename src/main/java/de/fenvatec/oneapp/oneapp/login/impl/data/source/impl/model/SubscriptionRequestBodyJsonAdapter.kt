/*
 * Converts SubscriptionRequestBody to and from JSON with Moshi. fromJson reads the fields in any
 * order and clears one bit of a mask for each defaulted field it finds. It then builds the object
 * through the Kotlin defaults constructor, which it looks up by reflection once and caches in
 * constructorRef. toJson always writes all six names in a fixed order and uses the same delegate
 * adapters.
 */
package de.fenvatec.oneapp.oneapp.login.impl.data.source.impl.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SubscriptionRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<SubscriptionRequestBody>() {

    /**
     * The order of the names is what counts, because selectName returns the position in this list
     * and fromJson switches on it; for example "iapList" gives 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "appOrigin",
        "accessToken",
        "subscriptionToken",
        "accessTokenExpirationDate",
        "refreshToken",
        "iapList",
    )

    /**
     * appOrigin has a non-null type, so this adapter has its own field; its null result is
     * rejected in fromJson rather than here.
     */
    private val appOriginAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "appOrigin")
    /**
     * One nullable String adapter is shared by accessToken, subscriptionToken and refreshToken.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "accessToken")
    /**
     * javaObjectType asks for a boxed Long adapter, which lets a JSON null decode to a null
     * expiration date.
     */
    private val longAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "accessTokenExpirationDate")
    private val purchaseListAdapter: JsonAdapter<PurchaseList?> =
        moshi.adapter(PurchaseList::class.java, emptySet(), "purchaseList")

    override fun toString(): String = "GeneratedJsonAdapter(SubscriptionRequestBody)"

    override fun fromJson(reader: JsonReader): SubscriptionRequestBody {
        var appOrigin: String? = null
        var accessToken: String? = null
        var subscriptionToken: String? = null
        var accessTokenExpirationDate: Long? = null
        var refreshToken: String? = null
        var purchaseList: PurchaseList? = null

        // Bits of the five defaulted parameters are cleared once they are read.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Names not in options give -1, and the branch below skips both the name and its
            // value, so extra keys are ignored.
            when (reader.selectName(options)) {
                0 -> {
                    appOrigin = appOriginAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("appOrigin", "appOrigin", reader)
                    // An explicit JSON null for appOrigin throws before this line runs, so bit 0
                    // is cleared only when a real string was read.
                    mask = mask and 1.inv()
                }
                1 -> {
                    accessToken = stringAdapter.fromJson(reader)
                    // An explicit null still clears the bit, so the field ends up null because the
                    // JSON said so rather than through the default. Here both outcomes give null.
                    mask = mask and 1.shl(1).inv()
                }
                2 -> {
                    subscriptionToken = stringAdapter.fromJson(reader)
                    mask = mask and 1.shl(2).inv()
                }
                3 -> {
                    accessTokenExpirationDate = longAdapter.fromJson(reader)
                    mask = mask and 1.shl(3).inv()
                }
                4 -> {
                    refreshToken = stringAdapter.fromJson(reader)
                    mask = mask and 1.shl(4).inv()
                }
                5 -> {
                    // purchaseList has no default and so no mask bit; if "iapList" is absent, null
                    // is passed, which its nullable type accepts.
                    purchaseList = purchaseListAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return if (mask == 1.shl(5).inv()) {
            SubscriptionRequestBody(
                appOrigin = appOrigin as String,
                accessToken = accessToken,
                subscriptionToken = subscriptionToken,
                accessTokenExpirationDate = accessTokenExpirationDate,
                refreshToken = refreshToken,
                purchaseList = purchaseList,
            )
        } else {
            // Some values were absent: let the synthetic defaults constructor fill them in.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef ?: SubscriptionRequestBody::class.java
                .getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Long::class.javaObjectType,
                    String::class.java,
                    PurchaseList::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                )
                .also { constructorRef = it }
            // Kotlin's defaults constructor uses the default for each parameter whose bit is still
            // set in mask. For example, JSON with only appOrigin and iapList leaves mask at -2.
            // Bits 1 to 4 stay set, so the four token fields take their null defaults. If
            // appOrigin were absent, bit 0 would remain set and the passed null would be replaced
            // by "android_app".
            localConstructor.newInstance(
                appOrigin,
                accessToken,
                subscriptionToken,
                accessTokenExpirationDate,
                refreshToken,
                purchaseList,
                mask,
                null,
            )
        }
    }

    @Volatile
    private var constructorRef: Constructor<SubscriptionRequestBody>? = null

    /**
     * Null values are still handed to the delegate adapters. Whether they appear in the output
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: SubscriptionRequestBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("appOrigin")
        appOriginAdapter.toJson(writer, value_.appOrigin)

        writer.name("accessToken")
        stringAdapter.toJson(writer, value_.accessToken)

        writer.name("subscriptionToken")
        stringAdapter.toJson(
            writer,
            value_.subscriptionToken,
        )

        writer.name("accessTokenExpirationDate")
        longAdapter.toJson(
            writer,
            value_.accessTokenExpirationDate,
        )

        writer.name("refreshToken")
        stringAdapter.toJson(
            writer,
            value_.refreshToken,
        )

        // Writing "iapList" rather than the property name keeps the output readable by the options
        // table in fromJson.
        writer.name("iapList")
        purchaseListAdapter.toJson(writer, value_.purchaseList)

        writer.endObject()
    }
}
