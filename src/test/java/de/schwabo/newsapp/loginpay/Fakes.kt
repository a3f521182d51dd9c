/*
 * Provides SsoConfig, a ContentSource whose subscriptions flow emits a single sign-in Credentials
 * built from a server base URL; every other flow is empty and refresh does nothing.
 */
package de.schwabo.newsapp.loginpay

import app.config2.Credentials
import app.config2.LoginType
import app.source.ContentSource
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf

/** The sign-in part of the remote config (sso), as the config service would deliver it. */
internal class SsoConfig(private val credentials: Credentials) : ContentSource {
    constructor(baseUrl: String) : this(Credentials("newsapp", "secret", LoginType.keycloak, "$baseUrl/auth", "$baseUrl/logout"))
    /**
     * Emits the credentials once and completes.
     */
    override fun getSubscriptions() = flowOf(credentials)
    override fun getProgress() = emptyFlow<Nothing>()
    override fun getGroupedItems() = emptyFlow<Nothing>()
    override fun getPlaylists() = emptyFlow<Nothing>()
    override fun getHistory() = emptyFlow<Nothing>()
    override fun getEpisodes() = emptyFlow<Nothing>()
    override fun getSearchResults() = emptyFlow<Nothing>()
    override fun refresh() {}
}
