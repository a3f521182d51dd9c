package api.fallback

import app.content.Outcome
import kotlin.reflect.KClass

/**
 * Api service returning its responses wrapped in an [Outcome].
 */
interface ApiService {
    fun <T : Any> fetchTyped(typeRef: KClass<T>, query: String): Outcome<T>
    /**
     * The result is always a raw String, whatever type the query has.
     */
    fun <T> fetch(query: T): Outcome<String>
}
