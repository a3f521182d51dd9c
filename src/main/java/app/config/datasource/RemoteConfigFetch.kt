/*
 * Cold flow that loads the dynamic config from the network. Each collection emits LoadingState,
 * then one outcome: Success with the mapped body, or Failure. Requests wait until unpaused and use
 * the ConfigService built by the dependencies' Fetcher, and any thrown exception becomes a
 * TechnicalException failure.
 */
package app.config.datasource

import app.content.Failure
import app.content.LoadingState
import app.content.Outcome
import app.content.State
import app.content.Success
import app.pausing.awaitUnpausing
import app.config2.DynamicConfig
import de.fenvatec.oneapp.core.config.impl.data.source.model.ApiDynamicConfig
import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.core.shared.domain.entity.ApiErrorBodyJsonAdapter
import de.fenvatec.oneapp.core.shared.domain.entity.NetworkException
import de.fenvatec.oneapp.core.shared.domain.entity.TechnicalException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RemoteConfigFetch(
    private val onHeaders: ((Map<String, String>) -> Unit)?,
    private val mapper: (ApiDynamicConfig) -> DynamicConfig,
    private val dependencies: NetworkDependencies
) : Flow<State<DynamicConfig>> {
    /**
     * Secondary constructor for callers that need no header callback.
     */
    constructor(dependencies: NetworkDependencies, mapper: (ApiDynamicConfig) -> DynamicConfig) : this(null, mapper, dependencies)

    override suspend fun collect(collector: FlowCollector<State<DynamicConfig>>) = fetch(collector)

    suspend fun fetch(collector: FlowCollector<State<DynamicConfig>>) {
        collector.emit(LoadingState)
        val outcome = try {
            fetchOutcome()
        } catch (e: Exception) {
            Exception().stackTrace.firstOrNull()?.methodName
            Failure(TechnicalException(e))
        }
        collector.emit(outcome as State<DynamicConfig>)
    }

    private suspend fun fetchOutcome(): Outcome<DynamicConfig> {
        awaitUnpausing()
        val response = dependencies.networkModule
            .fetch(null)
            .create(ConfigService::class.java)
            .fetchAppConfig()
        val body = response.body()
        // Headers are reported for failed responses too, before the result is chosen.
        onHeaders?.invoke(response.headers().toMap())
        return if (response.isSuccessful && body != null) {
            Success(mapper(body))
        } else {
            // A non-success code or an empty body becomes a NetworkException with the HTTP code
            // and, when the error body parses, its domain error; a parse failure leaves that error
            // null.
            Failure(
                NetworkException(
                    response.raw().code,
                    response.errorBody()?.string()?.let { runCatching { ApiErrorBodyJsonAdapter(Moshi.Builder().build()).fromJson(it)?.toDomainError() }.getOrNull() }
                )
            )
        }
    }
}
