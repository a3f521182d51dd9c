/*
 * Holds a search response whose providers each build a fallback. createFallback collects the
 * non-null results into a SearchResult, skipping null entries.
 */
package de.fenvatec.oneapp.oneapp.search.impl.data.source.model

import com.squareup.moshi.JsonClass

import api.fallback.FallbackProvider

import search2.SearchResult

@JsonClass(generateAdapter = true)
internal data class ApiSearchResult(val type: String = "searchResult",
                                    val content: List<FallbackProvider>)
    : FallbackProvider {
    override fun createFallback(): SearchResult = SearchResult(
            this.content.mapNotNull { it?.createFallback() }
    )
}
