package de.schwabo.newsapp

import app.build.BuildSettings
import newsapp.server.ContentServer

/**
 * Starts the stand-in server and points the app at it. Call it from @BeforeClass: the app's Koin builds
 * Retrofit from the setting when the app starts, before a test's own code runs.
 */
fun startStandInServer(): ContentServer =
    ContentServer().start().also { System.setProperty(BuildSettings.BASE_URL_PROPERTY, it.baseUrl) }

fun ContentServer.stopStandIn() {
    stop()
    System.clearProperty(BuildSettings.BASE_URL_PROPERTY)
}
