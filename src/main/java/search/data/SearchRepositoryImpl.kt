/*
 * Serves search results from the remote source and keeps a short history of recent search terms in
 * one settings preference. The history is read as a flow: the stored JSON string is observed, and
 * each emitted value passes through a wrapping collector that decodes it into a list. Adding a
 * term reads the current list once, puts the new term first, removes duplicates and caps the list
 * at five before writing it back.
 */
package search.data

import app.settings.StringPref
import app.search.SearchSource
import app.display.SettingsStore
import app.content.aggregateToInclusiveState
import app.content.valueOrNull
import api.fallback.ApiService
import search2.SearchResult
import app.content.InclusiveState
import de.fenvatec.oneapp.oneapp.search.impl.data.source.model.StoredLastSearchTerms
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import search.domain.SearchRepository

/**
 * Implementation of SearchRepository.
 *
 * The last five search terms are serialized to JSON with the jsonConverter and stored
 * in a single string preference of the settings module.
 */
class SearchRepositoryImpl(
    private val remoteSearchDataSource: SearchSource,
    private val settingsModule: SettingsStore,
    private val jsonConverter: ApiService,
) : SearchRepository {
    override fun observeSearch(
        searchApi: Boolean,
        searchQuery: String,
    ): Flow<InclusiveState<SearchResult>> {
        val search = remoteSearchDataSource.search(searchApi, searchQuery)
        return search.aggregateToInclusiveState()
    }

    override suspend fun addLastSearchTerm(searchTerm: String) {
        val termsFlow = LastSearchTermsFlow(settingsModule.observe(lastSearchTermsKey), this)
        val terms = termsFlow.first().orEmpty()
        // For example, stored [b, c, d, e, f] plus "a" gives [a, b, c, d, e]; adding "c" to [a, b,
        // c, d, e] gives [c, a, b, d, e].
        val newTerms = (listOf(searchTerm) + terms).distinct().take(5)
        // If serialization yields no value, the stored preference is left unchanged.
        val json = jsonConverter.fetch(StoredLastSearchTerms(newTerms)).valueOrNull()
        if (json != null) {
            settingsModule[lastSearchTermsKey] = json
        }
    }

    override fun getLastSearchTerms(): Flow<List<String>> {
        // Each call returns a new flow, and every collector decodes every stored value itself.
        return LastSearchTermsFlow(settingsModule.observe(lastSearchTermsKey), this)
    }

    companion object {
        val lastSearchTermsKey = StringPref("search.lastsearchterms.pref")
    }

    // holds the repository to reach its jsonConverter
    private class LastSearchTermsFlow(
        private val upstream: Flow<String?>,
        private val owner: SearchRepositoryImpl,
    ) : Flow<List<String>> {
        override suspend fun collect(collector: FlowCollector<List<String>>) {
            // Every string the preference emits is passed through TermsMappingCollector before it
            // reaches the caller's collector.
            upstream.collect(TermsMappingCollector(collector, owner))
        }
    }

    // decodes the stored JSON into the term list, empty when nothing is stored or decoding fails
    private class TermsMappingCollector(
        private val collector: FlowCollector<List<String>>,
        private val owner: SearchRepositoryImpl,
    ) : FlowCollector<String?> {
        override suspend fun emit(value: String?) {
            val terms =
                value?.let {
                    owner.jsonConverter.fetchTyped(StoredLastSearchTerms::class, it).valueOrNull()?.searchTerms
                }
            collector.emit(terms ?: emptyList())
        }
    }
}
