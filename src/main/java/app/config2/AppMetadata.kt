/*
 * Holds the app's current version, an optional minimum version and its name.
 */
package app.config2

import app.content.AppVersion

data class AppMetadata(val currentAppVersion: AppVersion, val minAppVersion: AppVersion?, val appName: String)
