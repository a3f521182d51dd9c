package de.fenvatec.oneapp.core.config.impl.data.source.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Dynamic app configuration.
 */
@JsonClass(generateAdapter = true)
data class ApiDynamicConfig(
    // may be null
    val minAppVersion: ApiMinVersions?,
    // never null
    val navigation: List<ApiNavigation>,
    // source point config, never null
    @Json(name = "sourcepoint")
    val sourcePoint: ApiSourcePointPlatformWrapper,
    // SSO credentials, never null
    val sso: ApiCredentials,
    // may be null
    val c1: ApiPlatformCredentials?,
    val settings: ApiSettings,
    // config for all stores
    val stores: ApiStores,
    val tracking: ApiStaticTracking?
)
