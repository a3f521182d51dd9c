/*
 * Carries a build's version, debug flag, app name and two URLs.
 */
package app.config2

import app.content.AppVersion

data class BuildMetadata private constructor(
    val appVersion: AppVersion,
    val isDebugBuild: Boolean,
    val appName: String,
    val subscriptionUrl: String,
    val feedbackUrl: String,
) {
    /**
     * The public constructor always sets isDebugBuild to false and appName to a fixed package
     * name.
     */
    constructor(appVersion: AppVersion, subscriptionUrl: String, feedbackUrl: String) : this(
        appVersion,
        false,
        "com.example.newsapp",
        subscriptionUrl,
        feedbackUrl,
    )
}
