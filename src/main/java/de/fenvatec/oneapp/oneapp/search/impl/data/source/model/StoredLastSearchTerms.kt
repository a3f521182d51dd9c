/*
 * Wraps a list of search-term strings in a single JSON field.
 */
package de.fenvatec.oneapp.oneapp.search.impl.data.source.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StoredLastSearchTerms(
        val searchTerms: List<String>
)
