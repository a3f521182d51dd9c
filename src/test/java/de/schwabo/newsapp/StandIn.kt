package de.schwabo.newsapp

import app.build.BuildSettings
import newsapp.server.ContentServer
import org.junit.rules.ExternalResource

/**
 * The stand-in server for a test class, the app pointed at it. Use it as a @ClassRule: the app's Koin builds
 * Retrofit from the setting when the app starts, before a test's own code runs.
 */
class StandInServer : ExternalResource() {
    lateinit var server: ContentServer

    override fun before() { server = startStandInServer() }

    override fun after() {
        server.stop()
        System.clearProperty(BuildSettings.BASE_URL_PROPERTY)
    }
}

/** Starts the stand-in server and points the app at it. */
fun startStandInServer(): ContentServer =
    ContentServer().start().also { System.setProperty(BuildSettings.BASE_URL_PROPERTY, it.baseUrl) }
