/*
 * Converts Subscription to and from JSON by delegating the nested subscriptionInformation object
 * to its own Moshi adapter. The token may be null or missing, but subscriptionInformation must be
 * present and not null. Unknown keys are skipped.
 */
package de.fenvatec.oneapp.oneapp.login.impl.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SubscriptionJsonAdapter(moshi: Moshi) : JsonAdapter<Subscription>() {

	private val options: JsonReader.Options = JsonReader.Options.of("subscriptionToken", "subscriptionInformation")

	private val stringAdapter: JsonAdapter<String?> =
		moshi.adapter(String::class.java, emptySet(), "subscriptionToken")
	private val subscriptionInformationAdapter: JsonAdapter<SubscriptionInformation> =
		moshi.adapter(
			SubscriptionInformation::class.java,
			emptySet(),
			"subscriptionInformation",
		)

	override fun toString(): String = "GeneratedJsonAdapter(Subscription)"

	override fun fromJson(reader: JsonReader): Subscription {
		var subscriptionToken: String? = null
		var subscriptionInformation: SubscriptionInformation? = null

		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> subscriptionToken = stringAdapter.fromJson(reader)
				// The nested adapter reads the whole inner object, and its own missing-property
				// errors surface from this call.
				1 -> subscriptionInformation = subscriptionInformationAdapter.fromJson(reader)
					?: throw Util.unexpectedNull(
						"subscriptionInformation",
						"subscriptionInformation",
						reader,
					)
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()

		// If the "subscriptionInformation" key never appeared, missingProperty throws, so a
		// Subscription is never built without its details.
		return Subscription(
			subscriptionToken = subscriptionToken,
			subscriptionInformation = subscriptionInformation ?: throw Util.missingProperty(
				"subscriptionInformation",
				"subscriptionInformation",
				reader,
			),
		)
	}

	/**
	 * The key order in the output is fixed: subscriptionToken first, then subscriptionInformation.
	 */
	override fun toJson(writer: JsonWriter, value_: Subscription?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()

		writer.name("subscriptionToken")
		stringAdapter.toJson(writer, value_.subscriptionToken)

		writer.name("subscriptionInformation")
		subscriptionInformationAdapter.toJson(
			writer,
			value_.subscriptionInformation,
		)

		writer.endObject()
	}
}
