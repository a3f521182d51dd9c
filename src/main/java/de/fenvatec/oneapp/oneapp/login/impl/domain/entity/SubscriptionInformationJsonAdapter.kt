/*
 * Converts SubscriptionInformation to and from JSON with Moshi. fromJson collects each key into a
 * nullable local and then builds the object. The two non-null fields are checked twice: an
 * explicit JSON null fails while reading, and a missing key fails when the object is built. The
 * three strings share one nullable adapter, and toJson writes all five keys in a fixed order.
 */
package de.fenvatec.oneapp.oneapp.login.impl.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SubscriptionInformationJsonAdapter(moshi: Moshi) : JsonAdapter<SubscriptionInformation>() {

	private val options: JsonReader.Options = JsonReader.Options.of(
		"userId",
		"userEmail",
		"lastSubscription",
		"hasActiveSubscription",
		"activeSubscriptions",
	)

	private val stringAdapter: JsonAdapter<String?> =
		moshi.adapter(String::class.java, emptySet(), "userId")
	/**
	 * javaPrimitiveType asks for the primitive boolean adapter, which reads only true or false.
	 */
	private val booleanAdapter: JsonAdapter<Boolean> =
		moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "hasActiveSubscription")
	/**
	 * Types.newParameterizedType describes List<ActiveSubscription>, so Moshi builds a list
	 * adapter that delegates each element to the ActiveSubscription adapter.
	 */
	private val activeSubscriptionsAdapter: JsonAdapter<List<ActiveSubscription>> = moshi.adapter(
		Types.newParameterizedType(
			List::class.java,
			ActiveSubscription::class.java,
		),
		emptySet(),
		"activeSubscriptions",
	)

	override fun toString(): String = "GeneratedJsonAdapter(SubscriptionInformation)"

	override fun fromJson(reader: JsonReader): SubscriptionInformation {
		var userId: String? = null
		var userEmail: String? = null
		var lastSubscription: String? = null
		// Kept as Boolean? so that "never seen" can be told apart from false when the object is
		// built.
		var hasActiveSubscription: Boolean? = null
		var activeSubscriptions: List<ActiveSubscription>? = null

		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> userId = stringAdapter.fromJson(reader)
				1 -> userEmail = stringAdapter.fromJson(reader)
				2 -> lastSubscription = stringAdapter.fromJson(reader)
				// A JSON null here raises an unexpectedNull error naming the property, instead of
				// leaving the local null.
				3 -> hasActiveSubscription = booleanAdapter.fromJson(reader)
					?: throw Util.unexpectedNull(
						"hasActiveSubscription",
						"hasActiveSubscription",
						reader,
					)
				// An empty JSON array is accepted and gives an empty list; only null or a missing
				// key is rejected.
				4 -> activeSubscriptions = activeSubscriptionsAdapter.fromJson(reader)
					?: throw Util.unexpectedNull(
						"activeSubscriptions",
						"activeSubscriptions",
						reader,
					)
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()

		// Reached only after the whole object is consumed. A missing hasActiveSubscription or
		// activeSubscriptions key throws missingProperty here, while absent string keys stay null.
		return SubscriptionInformation(
			userId = userId,
			userEmail = userEmail,
			lastSubscription = lastSubscription,
			hasActiveSubscription = hasActiveSubscription ?: throw Util.missingProperty(
				"hasActiveSubscription",
				"hasActiveSubscription",
				reader,
			),
			activeSubscriptions = activeSubscriptions ?: throw Util.missingProperty(
				"activeSubscriptions",
				"activeSubscriptions",
				reader,
			),
		)
	}

	/**
	 * The non-null value check means callers must use nullSafe to write a null
	 * SubscriptionInformation.
	 */
	override fun toJson(writer: JsonWriter, value_: SubscriptionInformation?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()

		writer.name("userId")
		stringAdapter.toJson(writer, value_.userId)

		writer.name("userEmail")
		stringAdapter.toJson(writer, value_.userEmail)

		writer.name("lastSubscription")
		stringAdapter.toJson(writer, value_.lastSubscription)

		writer.name("hasActiveSubscription")
		booleanAdapter.toJson(
			writer,
			value_.hasActiveSubscription,
		)

		writer.name("activeSubscriptions")
		activeSubscriptionsAdapter.toJson(
			writer,
			value_.activeSubscriptions,
		)

		writer.endObject()
	}
}
