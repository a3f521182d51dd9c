/*
 * Carries client details; the public constructor takes only OS version and device family and fixes
 * the client version.
 */
package app.consent2

data class ClientInfo private constructor(
    val clientVersion: String,
    val osVersion: String,
    val deviceFamily: String
) {
    constructor(osVersion: String, deviceFamily: String) : this("6.2.2", osVersion, deviceFamily)
}
