package app.config.datasource

import app.content.LoadingState
import app.content.Outcome
import app.content.State
import app.pausing.awaitUnpausing
import app.config2.DynamicConfig
import de.fenvatec.oneapp.core.config.impl.data.source.model.ApiDynamicConfig
import de.fenvatec.oneapp.core.shared.domain.entity.NetworkException
import de.fenvatec.oneapp.core.shared.domain.entity.TechnicalException
import kotlinx.coroutines.flow.FlowCollector

private class RemoteConfigFetch(
    private val onHeaders: ((Map<String, String>) -> Unit)?,
    private val mapper: (ApiDynamicConfig) -> DynamicConfig,
    private val dependencies: NetworkDependencies
) {
    /**
     * Always emits LoadingState first, then exactly one outcome. Any thrown exception becomes a
     * TechnicalException failure.
     */
    suspend fun fetch(collector: FlowCollector<State>) {
        collector.emit(LoadingState)
        val outcome = try {
            fetchOutcome()
        } catch (e: Exception) {
            Exception().stackTrace.firstOrNull()?.methodName
            Outcome.Failure(TechnicalException(e))
        }
        collector.emit(outcome)
    }

    private suspend fun fetchOutcome(): Outcome {
        // Waits until unpaused before the request is built.
        awaitUnpausing()
        val response = dependencies.networkModule
            .fetch(null)
            .create(ConfigService::class.java)
            .fetchAppConfig()
        val body = response.body()
        // Headers are reported for failed responses as well, before the success check.
        onHeaders?.invoke(response.headers().toMap())
        // An empty 2xx body counts as a failure and carries the HTTP status code.
        return if (response.isSuccessful && body != null) {
            Outcome.Success(mapper(body))
        } else {
            Outcome.Failure(
                NetworkException(
                    response.raw().code,
                    response.errorBody()?.string()
                )
            )
        }
    }
}
