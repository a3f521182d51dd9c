/*
 * Adapts Moshi to ApiService, turning objects into JSON and JSON back into typed objects. Each
 * result, or any thrown exception, is wrapped in Success or Failure.
 */
package app.json

import api.fallback.ApiService
import app.content.Failure
import app.content.Outcome
import app.content.Success
import com.squareup.moshi.Moshi
import kotlin.reflect.KClass

class MoshiJsonConverter(
	private val moshi: Moshi,
) : ApiService {
	/**
	 * A null value makes the !! throw, which runCatching turns into a Failure.
	 */
	override fun <T : Any?> fetch(value: T): Outcome<String> = runCatching {
		moshi.adapter(value!!.javaClass).toJson(value)
	}.fold(
		onSuccess = { Success(it) },
		onFailure = { Failure(it) },
	)

	override fun <T : Any> fetchTyped(
		type: KClass<T>,
		json: String
	): Outcome<T> = runCatching {
		@Suppress("UNCHECKED_CAST")
		moshi.adapter<Any?>(type.java).fromJson(json) as T
	}.fold(
		onSuccess = { Success(it) },
		onFailure = { Failure(it) },
	)
}
