/*
 * Wraps an upstream stream of teaser states in a Flow whose collect call collects the upstream
 * through a new MappedFeedCollector. That collector rewrites each state before passing it
 * downstream. The owner provider is held only so its savedArticlesModule can supply, through
 * loadNames, the names that decide which blocks survive.
 */
package feed

import app.content.InclusiveState
import app.content.Optional
import app.content4.PaginatedTeasers
import app.feed.teaser.Teaser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/*
 Drops every teaser whose reference is among the article ids used for personalization.
 States without data are passed on unchanged.
*/
class MappedFeedFlow(
    val upstream: Flow<InclusiveState<PaginatedTeasers>>,
    val owner: FilteredFeedProvider
) : Flow<InclusiveState<PaginatedTeasers>> {

    override suspend fun collect(collector: FlowCollector<InclusiveState<PaginatedTeasers>>) =
        upstream.collect(
            MappedFeedCollector(collector, owner)
        )

    class MappedFeedCollector(
        private val collector: FlowCollector<InclusiveState<PaginatedTeasers>>,
        private val owner: FilteredFeedProvider
    ) : FlowCollector<InclusiveState<PaginatedTeasers>> {
        // A Just value is rebuilt with filtered content, the original tracking and the same
        // isLoading flag. loadNames is called again for each block, not once per emission.
        override suspend fun emit(value: InclusiveState<PaginatedTeasers>) =
            when (val data = value.data) {
                is Optional.Just ->
                    collector.emit(
                        value = value.copy(
                            data =
                            PaginatedTeasers(
                                content =
                                data.value.content.filter { block ->
                                    owner.savedArticlesModule.loadNames().contains(
                                        if (block is Teaser) {
                                            // Blocks that are not teasers, and teasers without a
                                            // reference, test null against the names. For example,
                                            // with names {"a"}, a teaser whose referenceUrl is "a"
                                            // is dropped and one with "b" is kept.
                                            block.reference?.referenceUrl
                                        } else null
                                    ).not()
                                },
                                tracking = data.value.tracking
                            ).let { Optional.Just(it) },
                            isLoading = value.isLoading
                        )
                    )
                else -> collector.emit(value)
            }
    }

}
