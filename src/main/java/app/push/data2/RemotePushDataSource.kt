package app.push.data2

import app.content.Failure
import app.content.FirstResultFlow
import app.content.LoadingState
import app.content.State
import app.content.Success
import app.notification.NotificationChannel2
import app.pausing.awaitUnpausing
import app.push.PushConfig
import app.push3.PushApi
import app.push3.PushRepository
import app.push4.PushRegistration
import bu.g0_2
import cache.Fetcher
import de.fenvatec.oneapp.core.shared.domain.entity.NetworkException
import de.fenvatec.oneapp.core.shared.domain.entity.TechnicalException
import de.fenvatec.oneapp.oneapp.push.impl.data.source.model.ApiPushConfig
import eu.i_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.Response

internal class RemotePushDataSource(
    networkModule: Fetcher,
) : PushRepository {
    /**
     * The API is created once, when this source is constructed.
     */
    private val api = networkModule.fetch().b(PushApi::class.java)

    override fun observeState(): Flow<State<PushConfig>> {
        return flow {

            // A channel starts selected only if its id is listed in defaultChannelIds.
            fun ApiPushConfig.toDomain(): PushConfig {
                val channels = availableChannels.map { apiChannel ->
                    NotificationChannel2(
                        id = apiChannel.id,
                        name = apiChannel.name,
                        description = apiChannel.description,
                        isDefault = defaultChannelIds.contains(apiChannel.id)
                    )
                }
                val appId = appId.android
                return PushConfig(
                    channels = channels,
                    appId = appId
                )
            }

            // Loading goes out before any waiting, so collectors see it even while paused.
            emit(LoadingState)
            val result: State<PushConfig> = try {
                // The request is held back until awaitUnpausing returns.
                awaitUnpausing()
                val apiResult: Response<ApiPushConfig> =
                    api.fetchPushConfig()
                val body = apiResult.body()
                when (apiResult.isSuccessful) {
                    // A successful status with no body still counts as a Failure, carrying the
                    // HTTP code and the parsed error body.
                    true -> when (val pushConfig = body) {
                        null -> Failure(NetworkException(apiResult.code(),
                            apiResult.errorBody()?.let { g0_2.R(it) }))

                        else -> when (pushConfig.availableChannels.isEmpty()) {
                            // A config with no channels never reaches Success.
                            true -> Failure(IllegalStateException("Empty push channels in push config"))
                            false -> Success(pushConfig.toDomain())
                        }
                    }

                    false -> {
                        Failure(NetworkException(apiResult.code(),
                            apiResult.errorBody()?.let { g0_2.R(it) }))
                    }
                }
            } catch (e: Exception) {
                // looks up the calling method
                Exception().stackTrace.firstOrNull()?.methodName
                // Any exception from waiting, the call or mapping becomes a TechnicalException
                // Failure instead of ending the flow.
                Failure(TechnicalException(e = e))
            }
            // Each collection emits exactly two states: Loading, then one result.
            emit(result)
        }
    }

    override suspend fun dispatch(registration: PushRegistration) {
        i_2.p(FirstResultFlow(flow {
            emit(LoadingState)
            val result: State<Any> = try {
                awaitUnpausing()
                // Built inside the try, so a failing conversion also ends up as a Failure.
                val payload = registration.toPushRegistrationRequest()
                val apiResult: Response<Any> =
                    api.registerPush(payload)
                val body = apiResult.body()
                when (apiResult.isSuccessful) {
                    // As in observeState, a successful response with an empty body is a Failure.
                    true -> when (body) {
                        null -> Failure(NetworkException(apiResult.code(),
                            apiResult.errorBody()?.let { g0_2.R(it) }))

                        else -> Success(body)
                    }

                    false -> Failure(NetworkException(apiResult.code(),
                        apiResult.errorBody()?.let { g0_2.R(it) }))
                }
            } catch (e: Exception) {
                // looks up the calling method
                Exception().stackTrace.firstOrNull()?.methodName
                Failure(TechnicalException(e = e))
            }
            emit(result)
        }))
    }
}
