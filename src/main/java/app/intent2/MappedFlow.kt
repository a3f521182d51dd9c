/*
 * Adapts the Stores flow into a flow of ArticleReference by forwarding one field of each upstream
 * value. Nothing is collected upstream until something collects this flow.
 */
package app.intent2

import app.content.ArticleReference
import app.config2.Stores
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedFlow(
    private val upstream: Flow<Stores>,
) : Flow<ArticleReference?> {

    override suspend fun collect(collector: FlowCollector<ArticleReference?>) {
        upstream.collect(MappingCollector(collector))
    }

    class MappingCollector(
        private val downstream: FlowCollector<ArticleReference?>,
    ) : FlowCollector<Stores> {

        override suspend fun emit(value: Stores) {
            // Each upstream value yields exactly one emission, and null values pass through
            // unchanged.
            downstream.emit(value.google)
        }
    }
}
