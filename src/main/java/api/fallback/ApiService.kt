package api.fallback

import app.content.Outcome
import ur.b_2

/**
 * Api service returning its responses wrapped in an [Outcome].
 */
interface ApiService {
    fun <T> fetchTyped(typeRef: b_2<T>, query: String): Outcome<T>
    /**
     * The result is always a raw String, whatever type the query has.
     */
    fun <T> fetch(query: T): Outcome<String>
}
