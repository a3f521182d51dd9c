/*
 * Holds the client credentials and login and logout addresses read from config JSON; only
 * loginType may be null.
 */
package de.fenvatec.oneapp.core.config.impl.data.source.model

import app.config2.LoginType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiCredentials(
    val clientId: String,
    val clientSecret: String,
    val loginType: LoginType?,
    val loginUrl: String,
    val logoutUrl: String
)
