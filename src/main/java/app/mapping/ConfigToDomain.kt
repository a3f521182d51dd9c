/*
 * Maps the served ApiDynamicConfig into the app's DynamicConfig field by field, filling in
 * defaults where the API leaves values out. Platform parts are read from their android branches,
 * and optional blocks such as tracking, the secondary sso and most consent vendors become null
 * when missing.
 */
package app.mapping

import app.config2.Credentials
import app.config2.DynamicConfig
import app.config2.Settings2
import app.config2.SourcePoint
import app.config2.SourcePointVendor
import app.config2.SourcePointVendors
import app.config2.StaticTracking
import app.config2.Stores
import app.content.AppVersion
import app.content.ArticleReference
import de.fenvatec.oneapp.core.config.impl.data.source.model.ApiCredentials
import de.fenvatec.oneapp.core.config.impl.data.source.model.ApiDynamicConfig
import de.fenvatec.oneapp.core.config.impl.data.source.model.ApiSourcePointVendor
import tracking.TrackingMapper

/**
 * The served config as the app's DynamicConfig: null navigation entries are dropped, a missing
 * app rating link stays unknown.
 */
fun ApiDynamicConfig.toDomain(): DynamicConfig = DynamicConfig(
    minAppVersion = AppVersion.create(minAppVersion?.android),
    navigation = navigation.mapNotNull { it?.toModel() },
    sourcePoint = sourcePoint.android.let {
        // A missing property name becomes an empty string; adjust is mapped without a null check,
        // while firebase, googleAnalytics, agof and ivw may each be absent.
        SourcePoint(
            it.privacyManagerId,
            it.accountId,
            it.propertyName ?: "",
            SourcePointVendors(
                it.vendors.firebase?.toDomain(),
                it.vendors.adjust.toDomain(),
                it.vendors.googleAnalytics?.toDomain(),
                it.vendors.agof?.toDomain(),
                it.vendors.ivw?.toDomain(),
            ),
        )
    },
    sso = sso.toDomain(),
    secondarySso = c1?.android?.toDomain(),
    settings = settings.let {
        // Arguments are positional, so their order must match Settings2's constructor; contact
        // goes through createFallback, not toReference.
        Settings2(
            it.legal.toReference(),
            it.help.toReference(),
            it.privacy.toReference(),
            it.appRating?.toReference() ?: ArticleReference.UnknownReference,
            it.contact.createFallback(),
            it.accountDeletion.toReference(),
        )
    },
    stores = Stores(stores.google.toReference()),
    tracking = tracking?.let {
        // Built only when the config has a tracking block; each of the three parts goes through
        // TrackingMapper.toTracking.
        StaticTracking(
            TrackingMapper.toTracking(it.consentLayer),
            TrackingMapper.toTracking(it.bookmarks),
            TrackingMapper.toTracking(it.readArticles),
        )
    },
)

private fun ApiSourcePointVendor.toDomain() = SourcePointVendor(id, restartRequired)

/**
 * The five login fields are passed positionally, so their order must follow the Credentials
 * constructor.
 */
private fun ApiCredentials.toDomain() = Credentials(clientId, clientSecret, loginType, loginUrl, logoutUrl)
