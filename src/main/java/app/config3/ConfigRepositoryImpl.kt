/*
 * Exposes the dynamic config as one shared stream of data, error and loading state. At
 * construction it checks the stored timestamp. Only if a day or more has passed does it fetch
 * remotely, turning each successful result back into the API model and saving it as JSON with a
 * fresh timestamp. The remote stream is reduced to status only, so the config itself reaches
 * callers through the locally stored stream, which is combined with the remote status into one
 * InclusiveState.
 */
package app.config3

import android.content.Context
import app.config.datasource.ConfigRepository
import app.config.datasource.NetworkDependencies
import app.config.datasource.RemoteConfigFetch
import app.config.datasource.ToDomainMapper
import app.config2.DynamicConfig
import app.content.Failure
import app.content.InclusiveState
import app.content.LoadingState
import app.content.Optional
import app.content.State
import app.content.Success
import app.mapping.toApiNavigation
import app.mapping.toApiVendor
import app.reference.toApiReference
import app.source2.ItemSource
import tracking.TrackingMapper
import de.fenvatec.oneapp.core.config.impl.data.source.model.ApiCredentials
import de.fenvatec.oneapp.core.config.impl.data.source.model.ApiDynamicConfig
import de.fenvatec.oneapp.core.config.impl.data.source.model.ApiMinVersions
import de.fenvatec.oneapp.core.config.impl.data.source.model.ApiPlatformCredentials
import de.fenvatec.oneapp.core.config.impl.data.source.model.ApiSettings
import de.fenvatec.oneapp.core.config.impl.data.source.model.ApiSourcePoint
import de.fenvatec.oneapp.core.config.impl.data.source.model.ApiSourcePointPlatformWrapper
import de.fenvatec.oneapp.core.config.impl.data.source.model.ApiSourcePointVendors
import de.fenvatec.oneapp.core.config.impl.data.source.model.ApiStaticTracking
import de.fenvatec.oneapp.core.config.impl.data.source.model.ApiStores
import de.fenvatec.oneapp.core.shared.data.model.ApiReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

internal class ConfigRepositoryImpl(
    private val localConfigDataSource: ConfigRepository,
    remoteConfigDataSource: NetworkDependencies
) : ItemSource {

    /**
     * Evaluated once per instance, so expiry is never rechecked later. A missing timestamp reads
     * as 0, which makes the age the whole epoch time and the cache expired. For example, a save 25
     * hours ago gives 90,000,000 ms, which is at least 86,400,000, so a fetch runs.
     */
    private val isCacheExpired: Boolean =
        System.currentTimeMillis() - localConfigDataSource.context.getSharedPreferences("config", Context.MODE_PRIVATE)
            .getLong("dynamic.config.timestamp", 0L) >= ConfigConstants.CACHE_TTL_MILLIS

    private val cache: Flow<DynamicConfig?> = localConfigDataSource.config
        .share()

    /**
     * Built only when the cache has expired; otherwise it is an empty flow, so the instance does
     * no network work.
     */
    private val remote: Flow<State<Unit>> = (if (isCacheExpired) {
        RemoteConfigFetch(remoteConfigDataSource, ToDomainMapper)
            .onEach { state ->
                if (state is Success) {
                    // Rebuilds the API model from the domain config so it can be stored in the
                    // same JSON form; optional parts such as secondarySso and tracking stay null,
                    // and a missing minAppVersion becomes an empty string.
                    val config = state.data
                    val value = ApiDynamicConfig(
                        minAppVersion = ApiMinVersions(android = config.minAppVersion?.value ?: ""),
                        navigation = config.navigation.map { it.toApiNavigation() },
                        sourcePoint = ApiSourcePointPlatformWrapper(
                            android = ApiSourcePoint(
                                privacyManagerId = config.sourcePoint.privacyManagerId,
                                accountId = config.sourcePoint.accountId,
                                propertyName = config.sourcePoint.propertyName,
                                vendors = ApiSourcePointVendors(
                                    firebase = config.sourcePoint.vendors.firebase?.toApiVendor(),
                                    adjust = config.sourcePoint.vendors.adjust.toApiVendor(),
                                    googleAnalytics = config.sourcePoint.vendors.googleAnalytics?.toApiVendor(),
                                    agof = config.sourcePoint.vendors.agof?.toApiVendor(),
                                    ivw = config.sourcePoint.vendors.ivw?.toApiVendor()
                                )
                            )
                        ),
                        sso = config.sso.run {
                            ApiCredentials(clientId, clientSecret, loginType, loginUrl, logoutUrl)
                        },
                        c1 = config.secondarySso?.let {
                            ApiPlatformCredentials(
                                ApiCredentials(
                                    it.clientId,
                                    it.clientSecret,
                                    it.loginType,
                                    it.loginUrl,
                                    it.logoutUrl
                                )
                            )
                        },
                        settings = config.settings.run {
                            ApiSettings(
                                legal = toApiReference(legal),
                                help = toApiReference(help),
                                privacy = toApiReference(privacy),
                                appRating = toApiReference(appRating),
                                accountDeletion = toApiReference(accountDeletion),
                                contact = toApiReference(contact) as ApiReference.MailTo
                            )
                        },
                        stores = ApiStores(google = toApiReference(config.stores.google)),
                        tracking = config.tracking?.let {
                            ApiStaticTracking(
                                consentLayer = TrackingMapper.toApiTracking(it.consentLayer),
                                bookmarks = TrackingMapper.toApiTracking(it.bookmarks),
                                readArticles = TrackingMapper.toApiTracking(it.readArticles)
                            )
                        }
                    ).let {
                        // Serializes the rebuilt model with the data source's Moshi adapter for
                        // ApiDynamicConfig.
                        localConfigDataSource.moshi.value.adapter(ApiDynamicConfig::class.java).toJson(it)
                    }
                    // Writes the JSON and the timestamp in one edit, so the next instance created
                    // within a day skips the fetch; apply commits asynchronously.
                    localConfigDataSource.prefs.edit()
                        .putString("dynamic.config.config", value)
                        .putLong("dynamic.config.timestamp", System.currentTimeMillis())
                        .apply()
                }
            }
            .map {
                // Strips the fetched data so remote carries only status; Loading and Failure pass
                // through unchanged.
                when (it) {
                    is LoadingState -> it
                    is Success -> Success(Unit)
                    is Failure -> it
                }
            }
    } else {
        // Without the onStart emission below, this branch would leave combine silent, because
        // combine waits for a first value from every source; the initial Success(Unit) also means
        // a fetch starts out as not loading until its own first state arrives.
        emptyFlow()
    }
            ).onStart { emit(Success(Unit)) }
        .share()

    private val itemFlow = combine(cache, remote) { cache, remote ->
        InclusiveState(
            data = when {
                // With no cache and remote Loading or Success, the data is Empty. With no cache
                // and a Failure, it is DEFAULT, so callers still get a config alongside the error.
                // Any cached value is used as is.
                cache == null && remote !is Failure -> Optional.Empty
                else -> Optional.Just(cache ?: DynamicConfig.DEFAULT)
            },
            error = when (remote) {
                is Failure -> Optional.Just(remote.throwable)
                else -> Optional.Empty
            },
            isLoading = remote is LoadingState

        )
    }.share()

    /**
     * Returns the same combined flow on every call rather than building a new one.
     */
    override fun getItems(): Flow<InclusiveState<DynamicConfig>> {
        return itemFlow
    }
}
